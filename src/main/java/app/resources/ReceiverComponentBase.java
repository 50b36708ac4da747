package app.resources;

/**
 * It declares nothing beyond the three interfaces it lists, and a concrete subclass implements
 * their methods.
 */
public abstract class ReceiverComponentBase implements mb.e_2, qb.d_2.b_2, sb.a_2 {

}
