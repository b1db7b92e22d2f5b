package ad.data.bean;

/**
 * Shared type for the message and its builder.
 */
public interface BookOrBuilder extends u141d.u141d.u37a.u2d1.u640.p {
}
