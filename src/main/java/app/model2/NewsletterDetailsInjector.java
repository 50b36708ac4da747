/*
 * Declares one inject entry point for the newsletter details activity.
 */
package app.model2;

import de.elridor.newsletter.NewsletterDetailsActivity;

public interface NewsletterDetailsInjector {
   void inject(NewsletterDetailsActivity target);
}
