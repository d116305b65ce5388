package unnamed;

/** Something that tells which window a view belongs to; equal identities mean the same window. */
public interface WindowIdentity {
}
