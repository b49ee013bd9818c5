/*
 * Holds one chain built by the cpu module: its plines in walk order, the number of boxes it spans,
 * and whether it is closed or double. _initialize must run before _chain_plines is used. It builds
 * the BA context once per object, loads the shared sub table only for the first object, then runs
 * _class_globals, which resets every field.
 */
package ir.Prisalix.Dots_Boxes;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;
import java.util.HashMap;

public class chain extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.Prisalix.Dots_Boxes.chain");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked through reflection; otherwise the same sub is
        // raised as an event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", chain.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public List _chain_plines = null;
public int _boxcount = 0;
public boolean _closed = false;
public boolean _isdouble = false;
public ir.Prisalix.Dots_Boxes.main _main = null;
public ir.Prisalix.Dots_Boxes.game _game = null;
public ir.Prisalix.Dots_Boxes.starter _starter = null;
public ir.Prisalix.Dots_Boxes.mainmenu _mainmenu = null;
public ir.Prisalix.Dots_Boxes.g _g = null;
public ir.Prisalix.Dots_Boxes.cpu _cpu = null;
public ir.Prisalix.Dots_Boxes.profile _profile = null;
public ir.Prisalix.Dots_Boxes.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_chain_plines = new List();
_boxcount = 0;
_closed = false;
_isdouble = false;
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_chain_plines.Initialize();
return "";
}
/**
 * No sub is dispatched by name: the sender is recorded and SubNotFound is returned for every name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
