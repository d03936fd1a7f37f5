package app.support;

/** The DAO of the CustomIcon table. */
public interface CustomIconDao {
}
