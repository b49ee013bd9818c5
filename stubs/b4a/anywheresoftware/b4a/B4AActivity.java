// Stand-in replacement of the B4A runtime (not the original library): what an activity module offers.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
