/*
 * A single callback receiving a show flag; each implementer decides what visibility means.
 */
package de.elridor.events.model;

public interface FeedbackImpression {

  void feedbackVisibility(boolean show);
}
