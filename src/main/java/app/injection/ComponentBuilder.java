package app.injection;

/**
 * Has only build(). Inputs, if any, come from elsewhere.
 */
public interface ComponentBuilder {
    mb.b_2 build();
}
