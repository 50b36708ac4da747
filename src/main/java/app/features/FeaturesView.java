/*
 * Contract between a features screen and its logic: it loads resident profiles by page and type as
 * an RxJava Single, shows them, toggles loading and reports whether features are enabled.
 */
package app.features;

import de.elridor.networking.models.ResidentListJson;
import de.elridor.networking.models.ResidentProfileJson;
import de.elridor.networking.models.features.FeaturesResponse;

import io.reactivex.Single;

import java.util.List;

import app.base.UserSession;

public interface FeaturesView extends UserSession {
    void showItems(List<ResidentProfileJson> list);

    FeaturesResponse getFeatures();

    void setLoading(boolean loading);

    Single<ResidentListJson> loadFeatures(Integer pageNumber, Integer pageSize, List<String> types);

    Boolean isFeatureEnabled();
}
