/*
 * Abstract data-binding base for a country-code search screen. It holds fixed references to the
 * clear button, the result list and the search field, plus the view model that a concrete subclass
 * binds.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.elridor.countrycode.fragment.CountryCodeViewModel;

public abstract class CountryCodeSearchBinding extends ViewDataBinding {
  public final ImageButton clearButton;

  public final RecyclerView countryList;

  public final EditText searchInput;

  /**
   * Not set by this constructor, so it stays null until a subclass assigns it.
   */
  protected CountryCodeViewModel mViewModel;

  protected CountryCodeSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton clearButton, RecyclerView countryList, EditText searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.countryList = countryList;
    this.searchInput = searchInput;
  }
}
