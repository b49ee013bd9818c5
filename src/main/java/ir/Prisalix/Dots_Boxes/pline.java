/*
 * Represents one line segment of the dots-and-boxes grid, placed by a column, a row and a
 * direction code, and works out its on-screen end points from the game's column and row position
 * lists. Direction 1 runs to the next column and direction 2 to the next row. _initialize first
 * runs the runtime setup, which resets every field through _class_globals, and only then stores
 * the given column, row and direction. Fields for player, score, neighbour segments and fill flags
 * are kept here for other code to read and set.
 */
package ir.Prisalix.Dots_Boxes;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pline extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances, so the method table is built from this class once, on the first
     * initialization, and reused after that.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The runtime object is created only once per instance, so calling _initialize again keeps
        // the same one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.Prisalix.Dots_Boxes.pline");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called directly by reflection; otherwise it runs as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", ir.Prisalix.Dots_Boxes.pline.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public int _column = 0;
public int _row = 0;
public int _direction = 0;
public int _player = 0;
public int _score = 0;
/**
 * Each neighbour array gets three fresh segments from _class_globals, but they are only
 * constructed and never passed to _initialize.
 */
public ir.Prisalix.Dots_Boxes.pline[] _lefttop_pls = null;
public ir.Prisalix.Dots_Boxes.pline[] _rightdown_pls = null;
public boolean _haslefttop = false;
public boolean _hasrightdown = false;
public List _lst_neighbor_plines = null;
public boolean _blefttop_fill = false;
public boolean _brightdown_fill = false;
public int _sidecount = 0;
public boolean _fromrightdown = false;
public ir.Prisalix.Dots_Boxes.main _main = null;
public ir.Prisalix.Dots_Boxes.game _game = null;
public ir.Prisalix.Dots_Boxes.starter _starter = null;
public ir.Prisalix.Dots_Boxes.mainmenu _mainmenu = null;
public ir.Prisalix.Dots_Boxes.g _g = null;
public ir.Prisalix.Dots_Boxes.cpu _cpu = null;
public ir.Prisalix.Dots_Boxes.profile _profile = null;
public ir.Prisalix.Dots_Boxes.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_column = 0;
_row = 0;
_direction = 0;
_player = 0;
_score = 0;
_lefttop_pls = new ir.Prisalix.Dots_Boxes.pline[(int) (3)];
{
int d0 = _lefttop_pls.length;
for (int i0 = 0;i0 < d0;i0++) {
_lefttop_pls[i0] = new ir.Prisalix.Dots_Boxes.pline();
}
}
;
_rightdown_pls = new ir.Prisalix.Dots_Boxes.pline[(int) (3)];
{
int d0 = _rightdown_pls.length;
for (int i0 = 0;i0 < d0;i0++) {
_rightdown_pls[i0] = new ir.Prisalix.Dots_Boxes.pline();
}
}
;
_haslefttop = false;
_hasrightdown = false;
_lst_neighbor_plines = new List();
_blefttop_fill = false;
_brightdown_fill = false;
_sidecount = 0;
_fromrightdown = false;
return "";
}
/**
 * The order matters: innerInitialize ends by running _class_globals, which sets the column, row
 * and direction to zero, so they must be assigned after it.
 */
public String  _initialize(BA _ba,int _c,int _r,int _d) throws Exception{
innerInitialize(_ba);
_column = _c;
_row = _r;
_direction = _d;
_sidecount = (int) (0);
return "";
}
/**
 * X comes from _columnx indexed by _column, and Y from _rowy indexed by _row.
 */
public float  _getleftx() throws Exception{
return (float) (BA.ObjectToNumber(_game._columnx.Get(_column)));
}
public float  _getrightx() throws Exception{
// Direction 1 ends at the next column position, otherwise start and end share it.
if (_direction==1) { 
// For direction 1, _columnx must hold at least _column + 2 entries.
return (float) (BA.ObjectToNumber(_game._columnx.Get((int) (_column+1))));
 }else {
return (float) (BA.ObjectToNumber(_game._columnx.Get(_column)));
 }
}
/**
 * Uses the same index as the start X, so _rowy must hold at least _row + 1 entries.
 */
public float  _getlefty() throws Exception{
return (float) (BA.ObjectToNumber(_game._rowy.Get(_row)));
}
public float  _getrighty() throws Exception{
// Direction 2 ends at the next row position, otherwise start and end share it.
if (_direction==2) { 
// For direction 2, _rowy must hold at least _row + 2 entries.
return (float) (BA.ObjectToNumber(_game._rowy.Get((int) (_row+1))));
 }else {
return (float) (BA.ObjectToNumber(_game._rowy.Get(_row)));
 }
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
