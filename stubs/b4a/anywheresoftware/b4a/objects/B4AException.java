// Stand-in replacement of the B4A runtime (not the original library): an exception as the app's subs see it.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
}
