package app.genericservice;

import app.document.StoryDocument;

/**
 * Contract taking a StoryDocument in two separate steps, one for view model and one for state.
 */
public interface ListViewModelInjector {
   void injectViewModel(StoryDocument document);

   void injectState(StoryDocument document);
}
