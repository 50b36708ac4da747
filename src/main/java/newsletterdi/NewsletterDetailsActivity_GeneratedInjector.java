package newsletterdi;

import de.elridor.newsletter.NewsletterDetailsActivity;

/**
 * Injects NewsletterDetailsActivity's fields; the activity component implements it.
 */
public interface NewsletterDetailsActivity_GeneratedInjector {
    void injectNewsletterDetailsActivity(NewsletterDetailsActivity activity);
}
