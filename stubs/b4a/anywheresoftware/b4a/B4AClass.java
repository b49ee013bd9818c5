// Stand-in replacement of the B4A runtime (not the original library): the base of the project's classes.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();
    boolean IsInitialized();

    public abstract static class ImplB4AClass implements B4AClass {
        protected BA ba;

        public BA getBA() {
            return ba;
        }

        public boolean IsInitialized() {
            return ba != null;
        }

        /** The BA of the activity that is current in the module that created this instance. */
        public BA getActivityBA() {
            BA.SharedProcessBA sh = ba.sharedProcessBA;
            return sh.activityBA == null ? null : sh.activityBA.get();
        }
    }
}
