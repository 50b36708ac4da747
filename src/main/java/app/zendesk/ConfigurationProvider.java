/*
 * Source of a configuration list that is Serializable, so it can be stored in a Bundle or Intent.
 */
package app.zendesk;

import java.io.Serializable;
import java.util.List;

public interface ConfigurationProvider extends Serializable {
    List getConfigurations();
}
