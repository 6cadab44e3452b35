/*
 * Holds the package's custom C2D_MESSAGE permission name as a constant.
 */
package mirotec.flagmaster;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "mirotec.flagmaster.permission.C2D_MESSAGE";
    }
}
