/*
 * Chooses the computer's moves in a dots-and-boxes game from the shared pline list in game.
 * _process_globals creates three static lists, and _initialize fills _allplines and _freeplines
 * with every pline. _after_add_new_pline has to follow each move so that ratings, _freeplines and
 * _pendingplines are current before _cpu_game is asked for a move. _cpu_game returns a list of
 * plines for the chosen level. Levels 3 to 5 use _find_chains, which groups free plines into chain
 * objects by walking neighbors that would complete a box. Every decision rests on the rating from
 * _evaluateline.
 */
package ir.Prisalix.Dots_Boxes;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class cpu {
private static cpu mostCurrent = new cpu();
public Common __c = null;
/**
 * Plines not yet passed to _after_add_new_pline; level 1 picks from it at random.
 */
public static List _allplines = null;
/**
 * Plines not taken and rated 0, so no adjacent box reaches two or three sides; between _initialize
 * calls entries only leave it.
 */
public static List _freeplines = null;
/**
 * Plines rated 1 or 2, i.e. moves that complete at least one box; rebuilt by each
 * _after_add_new_pline.
 */
public static List _pendingplines = null;
public ir.Prisalix.Dots_Boxes.main _main = null;
public ir.Prisalix.Dots_Boxes.game _game = null;
public ir.Prisalix.Dots_Boxes.starter _starter = null;
public ir.Prisalix.Dots_Boxes.mainmenu _mainmenu = null;
public ir.Prisalix.Dots_Boxes.g _g = null;
public ir.Prisalix.Dots_Boxes.profile _profile = null;
public ir.Prisalix.Dots_Boxes.httputils2service _httputils2service = null;
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Updates shared state after _pl is played: rates _pl 0, re-rates each neighbor, drops _pl from
 * _allplines, prunes _freeplines and rebuilds _pendingplines. Neighbors are re-rated first because
 * the pruning and the pending scan read _sidecount.
 */
public static String  _after_add_new_pline(anywheresoftware.b4a.BA ba,ir.Prisalix.Dots_Boxes.pline _pl) throws Exception{
int _i = 0;
ir.Prisalix.Dots_Boxes.pline _pll = null;
_pl._sidecount = (int) (0);
{
final int step2 = 1;
final int limit2 = (int) (_pl._lst_neighbor_plines.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_pll = (ir.Prisalix.Dots_Boxes.pline)(_pl._lst_neighbor_plines.Get(_i));
_pll._sidecount = _evaluateline(ba,_pll);
 }
};
{
final int step5 = 1;
final int limit5 = (int) (_allplines.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
if (_pl.equals((Object)(_allplines.Get(_i)))) { 
_allplines.RemoveAt(_i);
break;
 };
 }
};
{
// Walks backward so RemoveAt does not shift entries still to be visited. The size can only reach 0
// when index 0 is removed, so the toast shows at most once per call.
final int step10 = -1;
final int limit10 = (int) (0);
_i = (int) (_freeplines.getSize()-1) ;
for (;_i >= limit10 ;_i = _i + step10 ) {
_pll = (ir.Prisalix.Dots_Boxes.pline)(_freeplines.Get(_i));
// A pline leaves once it is taken or rated nonzero, e.g. -1 when playing it would give the
// opponent's box a third side.
if (_pll._sidecount!=0 || _pll._player>0) { 
_freeplines.RemoveAt(_i);
if (_freeplines.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._g._globals._languagestrings[(int) (26)]),anywheresoftware.b4a.keywords.Common.False);
 };
 };
 }
};
// Initialize empties the list before it is refilled with every pline rated 1 or 2.
_pendingplines.Initialize();
{
final int step15 = 1;
final int limit15 = (int) (mostCurrent._game._plinelist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit15 ;_i = _i + step15 ) {
_pll = (ir.Prisalix.Dots_Boxes.pline)(mostCurrent._game._plinelist.Get(_i));
if (_pll._sidecount>=1) { 
_pendingplines.Add((Object)(_pll));
 };
 }
};
return "";
}
// Rates a free pline from the taken sides of the boxes on both of its sides; a taken pline rates 0.
public static int  _evaluateline(anywheresoftware.b4a.BA ba,ir.Prisalix.Dots_Boxes.pline _pl) throws Exception{
int _rddone = 0;
int _lpdone = 0;
// Each side is counted only under its flag (_hasrightdown or _haslefttop); an
// unflagged side counts 0. A flagged side reads all three array entries.
if (_pl._hasrightdown) { 
_rddone = (int) (0);
if (_pl._rightdown_pls[(int) (0)]._player>0) { 
_rddone = (int) (_rddone+1);};
if (_pl._rightdown_pls[(int) (1)]._player>0) { 
_rddone = (int) (_rddone+1);};
if (_pl._rightdown_pls[(int) (2)]._player>0) { 
_rddone = (int) (_rddone+1);};
 }
else {
_rddone = (int) (0);
 };
if (_pl._haslefttop) { 
_lpdone = (int) (0);
if (_pl._lefttop_pls[(int) (0)]._player>0) { 
_lpdone = (int) (_lpdone+1);};
if (_pl._lefttop_pls[(int) (1)]._player>0) { 
_lpdone = (int) (_lpdone+1);};
if (_pl._lefttop_pls[(int) (2)]._player>0) { 
_lpdone = (int) (_lpdone+1);};
 }
else {
_lpdone = (int) (0);
 };
// Later checks override earlier ones, so completing a box outranks giving one away: rddone 3 and
// lpdone 2 first set -1, then the exclusive 3 check sets 1. Both at 2 give -2, both at 3 give 2,
// and any other mix, such as 1 and 0, stays 0.
int _exn = (int) (0);
if (_isexclusiveor(ba,_rddone==2,_lpdone==2)) { 
_exn = (int) (-1);};
if (_rddone==2 && _lpdone==2) { 
_exn = (int) (-2);};
if (_isexclusiveor(ba,_rddone==3,_lpdone==3)) { 
_exn = (int) (1);};
if (_rddone==3 && _lpdone==3) { 
_exn = (int) (2);};
if ((_pl._player>0)) { 
_exn = (int) (0);};
return _exn;
}
/**
 * Dispatches levels 1 to 5; any other level falls through to a List wrapping null.
 */
public static anywheresoftware.b4a.objects.collections.List  _cpu_game(anywheresoftware.b4a.BA ba,int _level) throws Exception{
switch (_level) {
case 1: {
return _cpu_game1(ba);
 }
case 2: {
return _cpu_game2(ba);
 }
case 3: {
return _cpu_game3(ba);
 }
case 4: {
return _cpu_game4(ba);
 }
case 5: {
return _cpu_game5(ba);
 }
}
;
return (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null);
}
public static anywheresoftware.b4a.objects.collections.List  _cpu_game1(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _result = null;
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
// Rnd's upper bound is exclusive, so the index runs from 0 to size-1; the pick may be a pline that
// gives away a box.
_result.Add(_allplines.Get(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_allplines.getSize())));
return _result;
}
public static anywheresoftware.b4a.objects.collections.List  _cpu_game2(anywheresoftware.b4a.BA ba) throws Exception{
// Rnd(0,100)+1 yields 1 to 100, so 40 of the 100 values play level 1 and the other 60 play level
// 3.
if (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (100))+1<=40) { 
return _cpu_game1(ba);
 }else {
return _cpu_game3(ba);
 }
}
/**
 * Returns moves in play order: when some pline completes a box it takes every closed chain whole,
 * then adds one random free pline; with no free pline left it opens the open chain with the fewest
 * boxes. The result is empty when none of these apply.
 */
public static anywheresoftware.b4a.objects.collections.List  _cpu_game3(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _result = null;
anywheresoftware.b4a.objects.collections.List _chains = null;
int _i = 0;
ir.Prisalix.Dots_Boxes.chain _ch = null;
ir.Prisalix.Dots_Boxes.pline _bp = null;
ir.Prisalix.Dots_Boxes.chain _uch = null;
ir.Prisalix.Dots_Boxes.chain _e = null;
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
_chains = new anywheresoftware.b4a.objects.collections.List();
_find_chains(ba,_chains);
if (_pendingplines.getSize()>0) { 
{
final int step8 = 1;
final int limit8 = (int) (_chains.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_ch = (ir.Prisalix.Dots_Boxes.chain)(_chains.Get(_i));
if (_ch._closed) { 
{
final anywheresoftware.b4a.BA.IterableList group11 = _ch._chain_plines;
final int groupLen11 = group11.getSize()
;int index11 = 0;
;
for (; index11 < groupLen11;index11++){
_bp = (ir.Prisalix.Dots_Boxes.pline)(group11.Get(index11));
_result.Add((Object)(_bp));
 }
};
 };
 }
};
 };
if (_freeplines.getSize()>0) { 
_bp = (ir.Prisalix.Dots_Boxes.pline)(_freeplines.Get(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_freeplines.getSize())));
// A closed chain can end in a pline still rated free (its box had one side before the chain); it is
// not played twice.
if (_result.IndexOf((Object)(_bp))==-1) { 
_result.Add((Object)(_bp));};
 }else {
// an uninitialized chain means no open chain was found yet
_uch = new ir.Prisalix.Dots_Boxes.chain();
{
final int step19 = 1;
final int limit19 = (int) (_chains.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit19 ;_i = _i + step19 ) {
_e = (ir.Prisalix.Dots_Boxes.chain)(_chains.Get(_i));
if (anywheresoftware.b4a.keywords.Common.Not(_e._closed)) { 
// The strict < keeps the first chain found on ties, e.g. open chains of 3, 2 and 2 boxes pick the
// first 2-box chain.
if (anywheresoftware.b4a.keywords.Common.Not(_uch.IsInitialized())) { 
_uch = _e;};
if (_e._boxcount<_uch._boxcount) { 
_uch = _e;};
 };
 }
};
if (_uch.IsInitialized()) { 
_result.Add(_uch._chain_plines.Get((int) (0)));
 };
 };
return _result;
}
/**
 * While free plines remain it plays one random box-completing pline, or else one random free
 * pline. With none left it takes each closed one-pline or double chain by its first pline, takes
 * longer closed chains whole except the last, then decides how to take the last one and whether to
 * open the smallest open chain.
 */
public static anywheresoftware.b4a.objects.collections.List  _cpu_game4(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _result = null;
anywheresoftware.b4a.objects.collections.List _chains = null;
int _i = 0;
ir.Prisalix.Dots_Boxes.chain _ch = null;
anywheresoftware.b4a.objects.collections.List _tch = null;
ir.Prisalix.Dots_Boxes.chain _uch = null;
ir.Prisalix.Dots_Boxes.chain _e = null;
boolean _tc = false;
ir.Prisalix.Dots_Boxes.pline _bp = null;
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
if (_freeplines.getSize()>0) { 
if (_pendingplines.getSize()>0) { 
_result.Add(_pendingplines.Get(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_pendingplines.getSize())));
 }else {
_result.Add(_freeplines.Get(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_freeplines.getSize())));
 };
 }else {
_chains = new anywheresoftware.b4a.objects.collections.List();
_find_chains(ba,_chains);
{
final int step26 = 1;
final int limit26 = (int) (_chains.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit26 ;_i = _i + step26 ) {
_ch = (ir.Prisalix.Dots_Boxes.chain)(_chains.Get(_i));
// A closed chain of one pline, or a double one, contributes only its first pline.
if (_ch._closed && (_ch._chain_plines.getSize()==1 || _ch._isdouble)) { 
_result.Add(_ch._chain_plines.Get((int) (0)));
 };
 }
};
_tch = new anywheresoftware.b4a.objects.collections.List();
_tch.Initialize();
{
final int step33 = 1;
final int limit33 = (int) (_chains.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit33 ;_i = _i + step33 ) {
_ch = (ir.Prisalix.Dots_Boxes.chain)(_chains.Get(_i));
if (_ch._closed && _ch._chain_plines.getSize()>1 && anywheresoftware.b4a.keywords.Common.Not(_ch._isdouble)) { 
_tch.Add((Object)(_ch));
 };
 }
};
// every longer closed chain except the last one is taken whole
{
final int step36 = 1;
// With a single longer closed chain the limit is -1 and this loop does not run.
final int limit36 = (int) (_tch.getSize()-2);
_i = (int) (0) ;
for (;_i <= limit36 ;_i = _i + step36 ) {
{
final anywheresoftware.b4a.BA.IterableList group37 = ((ir.Prisalix.Dots_Boxes.chain)(_tch.Get(_i)))._chain_plines;
final int groupLen37 = group37.getSize()
;int index37 = 0;
;
for (; index37 < groupLen37;index37++){
_bp = (ir.Prisalix.Dots_Boxes.pline)(group37.Get(index37));
_result.Add((Object)(_bp));
 }
};
 }
};
_uch = new ir.Prisalix.Dots_Boxes.chain();
{
final int step38 = 1;
final int limit38 = (int) (_chains.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit38 ;_i = _i + step38 ) {
_e = (ir.Prisalix.Dots_Boxes.chain)(_chains.Get(_i));
if (anywheresoftware.b4a.keywords.Common.Not(_e._closed)) { 
if (anywheresoftware.b4a.keywords.Common.Not(_uch.IsInitialized())) { 
_uch = _e;};
if (_e._boxcount<_uch._boxcount) { 
_uch = _e;};
 };
 }
};
// _tc holds only when an open chain exists and even the smallest has more than 2 boxes. Then the
// last longer chain is taken except its second-to-last pline: plines a, b, c, d add a, b and d.
// Otherwise it is taken whole.
if (_tch.getSize()>0) { 
_tc = _uch.IsInitialized() && _uch._boxcount>2;
if (_tc) { 
{
final anywheresoftware.b4a.BA.IterableList group48 = ((ir.Prisalix.Dots_Boxes.chain)(_tch.Get((int) (_tch.getSize()-1))))._chain_plines;
final int groupLen48 = group48.getSize()
;int index48 = 0;
;
for (; index48 < groupLen48;index48++){
_bp = (ir.Prisalix.Dots_Boxes.pline)(group48.Get(index48));
if (anywheresoftware.b4a.keywords.Common.Not(_bp.equals((Object)(((ir.Prisalix.Dots_Boxes.chain)(_tch.Get((int) (_tch.getSize()-1))))._chain_plines.Get((int) (((ir.Prisalix.Dots_Boxes.chain)(_tch.Get((int) (_tch.getSize()-1))))._chain_plines.getSize()-2)))))) { 
_result.Add((Object)(_bp));
 };
 }
};
 }else {
{
final anywheresoftware.b4a.BA.IterableList group52 = ((ir.Prisalix.Dots_Boxes.chain)(_tch.Get((int) (_tch.getSize()-1))))._chain_plines;
final int groupLen52 = group52.getSize()
;int index52 = 0;
;
for (; index52 < groupLen52;index52++){
_bp = (ir.Prisalix.Dots_Boxes.pline)(group52.Get(index52));
_result.Add((Object)(_bp));
 }
};
 };
 };
// The smallest open chain is opened by its first pline unless _tc left a pline of the last chain
// unplayed; _tc stays false when _tch is empty.
if (_uch.IsInitialized() && anywheresoftware.b4a.keywords.Common.Not(_tc)) { 
_result.Add(_uch._chain_plines.Get((int) (0)));
 };
 };
return _result;
}
/**
 * Matches level 3 while free plines remain, except that when a box can be completed it takes the
 * closed chains and adds no free pline. With no free pline left it takes every closed chain in a
 * fixed order, then either removes one entry near the end of that list or opens the smallest open
 * chain.
 */
public static anywheresoftware.b4a.objects.collections.List  _cpu_game5(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _result = null;
anywheresoftware.b4a.objects.collections.List _chains = null;
int _i = 0;
ir.Prisalix.Dots_Boxes.chain _ch = null;
ir.Prisalix.Dots_Boxes.pline _bp = null;
anywheresoftware.b4a.objects.collections.List _dch = null;
ir.Prisalix.Dots_Boxes.chain _uch = null;
ir.Prisalix.Dots_Boxes.chain _e = null;
anywheresoftware.b4a.objects.collections.List _two = null;
int _p = 0;
boolean _poptwo = false;
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
_chains = new anywheresoftware.b4a.objects.collections.List();
_find_chains(ba,_chains);
if (_freeplines.getSize()>0) { 
if (_pendingplines.getSize()>0) { 
{
final int step13 = 1;
final int limit13 = (int) (_chains.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit13 ;_i = _i + step13 ) {
_ch = (ir.Prisalix.Dots_Boxes.chain)(_chains.Get(_i));
if (_ch._closed) { 
{
final anywheresoftware.b4a.BA.IterableList group15 = _ch._chain_plines;
final int groupLen15 = group15.getSize()
;int index15 = 0;
;
for (; index15 < groupLen15;index15++){
_bp = (ir.Prisalix.Dots_Boxes.pline)(group15.Get(index15));
_result.Add((Object)(_bp));
 }
};
 };
 }
};
 }else {
_result.Add(_freeplines.Get(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_freeplines.getSize())));
 };
 }else {
// _dch orders closed chains as one-box chains, then doubles, then longer plain chains. A double
// always has at least 2 boxes, and the third group needs more than 1 box and no double flag, so
// each closed chain lands in exactly one group.
_dch = new anywheresoftware.b4a.objects.collections.List();
_dch.Initialize();
_uch = new ir.Prisalix.Dots_Boxes.chain();
{
final int step21 = 1;
final int limit21 = (int) (_chains.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit21 ;_i = _i + step21 ) {
_e = (ir.Prisalix.Dots_Boxes.chain)(_chains.Get(_i));
if (_e._closed && _e._boxcount==1) { 
_dch.Add((Object)(_e));};
 }
};
{
final int step24 = 1;
final int limit24 = (int) (_chains.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit24 ;_i = _i + step24 ) {
_e = (ir.Prisalix.Dots_Boxes.chain)(_chains.Get(_i));
if (_e._closed && _e._isdouble) { 
_dch.Add((Object)(_e));};
 }
};
{
final int step27 = 1;
final int limit27 = (int) (_chains.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit27 ;_i = _i + step27 ) {
_e = (ir.Prisalix.Dots_Boxes.chain)(_chains.Get(_i));
if (_e._closed && anywheresoftware.b4a.keywords.Common.Not(_e._isdouble) && _e._boxcount>1) { 
_dch.Add((Object)(_e));};
if (anywheresoftware.b4a.keywords.Common.Not(_e._closed)) { 
if (anywheresoftware.b4a.keywords.Common.Not(_uch.IsInitialized())) { 
_uch = _e;};
if (_e._boxcount<_uch._boxcount) { 
_uch = _e;};
 };
 }
};
// Open chains of exactly 2 boxes; only the parity of their count is used.
_two = new anywheresoftware.b4a.objects.collections.List();
_two.Initialize();
{
final int step35 = 1;
final int limit35 = (int) (_chains.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit35 ;_i = _i + step35 ) {
_ch = (ir.Prisalix.Dots_Boxes.chain)(_chains.Get(_i));
if (anywheresoftware.b4a.keywords.Common.Not(_ch._closed) && _ch._boxcount==2) { 
_two.Add((Object)(_ch));};
 }
};
// _poptwo stays true only when the last _dch chain has more than 1 box and the smallest open chain
// has more than _p boxes (2 for a plain last chain, 4 for a double). E.g. a plain 3-box last chain
// with a 3-box smallest open chain keeps it true; a 2-box smallest open chain clears it.
_p = (int) (2);
if (_dch.getSize()>0) { 
_poptwo = ((ir.Prisalix.Dots_Boxes.chain)(_dch.Get((int) (_dch.getSize()-1))))._boxcount>1;
if (((ir.Prisalix.Dots_Boxes.chain)(_dch.Get((int) (_dch.getSize()-1))))._boxcount<=1) { 
_p = (int) (0);};
if (((ir.Prisalix.Dots_Boxes.chain)(_dch.Get((int) (_dch.getSize()-1))))._isdouble) { 
_p = (int) (4);};
 }else {
_p = (int) (0);
_poptwo = anywheresoftware.b4a.keywords.Common.False;
 };
if (anywheresoftware.b4a.keywords.Common.Not(_uch.IsInitialized())) { 
_poptwo = anywheresoftware.b4a.keywords.Common.False;}
else if(_uch._boxcount<=_p) { 
_poptwo = anywheresoftware.b4a.keywords.Common.False;};
{
final anywheresoftware.b4a.BA.IterableList group53 = _dch;
final int groupLen53 = group53.getSize()
;int index53 = 0;
;
for (; index53 < groupLen53;index53++){
_ch = (ir.Prisalix.Dots_Boxes.chain)(group53.Get(index53));
{
final anywheresoftware.b4a.BA.IterableList group54 = _ch._chain_plines;
final int groupLen54 = group54.getSize()
;int index54 = 0;
;
for (; index54 < groupLen54;index54++){
_bp = (ir.Prisalix.Dots_Boxes.pline)(group54.Get(index54));
_result.Add((Object)(_bp));
 }
};
 }
};
// Removes the entry second from the end of the result, so every other collected pline is still
// played.
if (_poptwo) { 
_result.RemoveAt((int) (_result.getSize()-2));
 }else {
if (_uch.IsInitialized()) { 
// With an odd number of 2-box open chains and a smallest open chain over 1 box, its second pline
// goes before its first; e.g. one 2-box chain and a 3-box _uch add index 1 then index 0.
if ((_two.getSize()%2==1) && _uch._boxcount>1) { 
_result.Add(_uch._chain_plines.Get((int) (1)));
 };
_result.Add(_uch._chain_plines.Get((int) (0)));
 };
 };
 };
return _result;
}
/**
 * Resets every score, rebuilds _result, then seeds chains from plines rated 1, 2, -1 and -2, in
 * that order. Each pass skips any pline with a nonzero score, so earlier passes claim shared
 * plines first, and _result lists closed single, closed double, open and open double chains in
 * that order.
 */
public static String  _find_chains(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.collections.List _result) throws Exception{
int _i = 0;
ir.Prisalix.Dots_Boxes.pline _pl = null;
// taken plines get -1 so they never join a chain
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._game._plinelist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_pl = (ir.Prisalix.Dots_Boxes.pline)(mostCurrent._game._plinelist.Get(_i));
if (_pl._player>0) { 
_pl._score = (int) (-1);}
else {
_pl._score = (int) (0);};
 }
};
_result.Initialize();
_find_chains_low(ba,_result,(int) (+1));
_find_chains_low(ba,_result,(int) (+2));
_find_chains_low(ba,_result,(int) (-1));
_find_chains_low(ba,_result,(int) (-2));
return "";
}
/**
 * Builds one chain per unclaimed pline whose stored rating equals _sideneighbor. Chain plines are
 * marked taken so that _evaluateline counts them; the walk follows the first unclaimed neighbor
 * rated 1 or more, adds its rating to _boxcount, and stops when no neighbor qualifies. The seed's
 * rating then sets the flags: 1 and 2 close the chain and add 1 or 2 boxes, -1 and -2 leave it
 * open, and 2 and -2 mark it double.
 */
public static String  _find_chains_low(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.collections.List _result,int _sideneighbor) throws Exception{
ir.Prisalix.Dots_Boxes.pline _pl = null;
anywheresoftware.b4a.objects.collections.List _elist = null;
int _i = 0;
ir.Prisalix.Dots_Boxes.pline _pl2 = null;
ir.Prisalix.Dots_Boxes.chain _ch = null;
int _r = 0;
int _j = 0;
_pl = new ir.Prisalix.Dots_Boxes.pline();
_elist = new anywheresoftware.b4a.objects.collections.List();
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._game._plinelist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_pl = (ir.Prisalix.Dots_Boxes.pline)(mostCurrent._game._plinelist.Get(_i));
if (_pl._score==0 && _pl._sidecount==_sideneighbor) { 
_ch = new ir.Prisalix.Dots_Boxes.chain();
_ch._initialize(ba.processBA == null ? ba : ba.processBA);
_ch._chain_plines.Add((Object)(_pl));
// The score is the chain's index in _result plus one, e.g. 1 for the first chain, so it is nonzero
// and later seeds and walks skip the pline.
_pl._score = (int) (_result.getSize()+1);
// player 100 temporarily marks plines already put into a chain
_pl._player = (int) (100);
while (anywheresoftware.b4a.keywords.Common.Not(_pl== anywheresoftware.b4a.keywords.Common.Null)) {
_pl2 = (ir.Prisalix.Dots_Boxes.pline)(anywheresoftware.b4a.keywords.Common.Null);
{
final anywheresoftware.b4a.BA.IterableList group15 = _pl._lst_neighbor_plines;
final int groupLen15 = group15.getSize()
;int index15 = 0;
;
for (; index15 < groupLen15;index15++){
// _pl is reused as the loop variable; the current pline is needed only to start this loop.
_pl = (ir.Prisalix.Dots_Boxes.pline)(group15.Get(index15));
if (_pl._score==0) { 
_r = _evaluateline(ba,_pl);
if (_r>=1) { 
_pl2 = _pl;
_ch._boxcount = (int) (_ch._boxcount+_r);
break;
 };
 };
 }
};
_pl = _pl2;
if (_pl != null) { 
_ch._chain_plines.Add((Object)(_pl));
_pl._score = (int) (_result.getSize()+1);
_pl._player = (int) (100);
 };
 };
// switchObjectToInt maps 1, 2, -1 and -2 to cases 0 to 3.
switch (BA.switchObjectToInt(_sideneighbor,(int) (1),(int) (2),(int) (-1),(int) (-2))) {
case 0: {
_ch._isdouble = anywheresoftware.b4a.keywords.Common.False;
_ch._closed = anywheresoftware.b4a.keywords.Common.True;
_ch._boxcount = (int) (_ch._boxcount+1);
 break; }
case 1: {
_ch._isdouble = anywheresoftware.b4a.keywords.Common.True;
_ch._closed = anywheresoftware.b4a.keywords.Common.True;
_ch._boxcount = (int) (_ch._boxcount+2);
 break; }
case 2: {
_ch._isdouble = anywheresoftware.b4a.keywords.Common.False;
_ch._closed = anywheresoftware.b4a.keywords.Common.False;
_ch._boxcount = _ch._boxcount;
 break; }
case 3: {
_ch._isdouble = anywheresoftware.b4a.keywords.Common.True;
_ch._closed = anywheresoftware.b4a.keywords.Common.False;
_ch._boxcount = _ch._boxcount;
 break; }
}
;
_result.Add((Object)(_ch));
 };
 }
};
{
// Marks are cleared only after every seed of this pass, so later walks in the same pass see
// earlier chains as taken.
final anywheresoftware.b4a.BA.IterableList group32 = mostCurrent._game._plinelist;
final int groupLen32 = group32.getSize()
;int index32 = 0;
;
for (; index32 < groupLen32;index32++){
_pl = (ir.Prisalix.Dots_Boxes.pline)(group32.Get(index32));
if (_pl._player==100) { 
_pl._player = (int) (0);};
 }
};
{
final anywheresoftware.b4a.BA.IterableList group35 = _result;
final int groupLen35 = group35.getSize()
;int index35 = 0;
;
for (; index35 < groupLen35;index35++){
_ch = (ir.Prisalix.Dots_Boxes.chain)(group35.Get(index35));
{
final int step36 = 1;
final int limit36 = (int) (_ch._chain_plines.getSize()-1);
_j = (int) (0) ;
for (;_j <= limit36 ;_j = _j + step36 ) {
_pl = (ir.Prisalix.Dots_Boxes.pline)(_ch._chain_plines.Get(_j));
// Re-rates with the marks gone, so _sidecount again reflects only real moves. Scores stay set, so
// later passes still skip these plines.
_pl._sidecount = _evaluateline(ba,_pl);
 }
};
 }
};
return "";
}
/**
 * Fills both lists with every pline of game._plinelist. It needs the lists created by
 * _process_globals and the board list already built; Initialize starts each list empty.
 */
public static String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
ir.Prisalix.Dots_Boxes.pline _pl = null;
int _i = 0;
_allplines.Initialize();
_freeplines.Initialize();
{
final int step6 = 1;
final int limit6 = (int) (mostCurrent._game._plinelist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_pl = (ir.Prisalix.Dots_Boxes.pline)(mostCurrent._game._plinelist.Get(_i));
_allplines.Add((Object)(_pl));
_freeplines.Add((Object)(_pl));
 }
};
return "";
}
/**
 * Creates the list wrappers; _initialize and _after_add_new_pline initialize and fill them.
 */
public static String  _process_globals() throws Exception{
_allplines = new anywheresoftware.b4a.objects.collections.List();
_freeplines = new anywheresoftware.b4a.objects.collections.List();
_pendingplines = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * True when exactly one of _a and _b holds.
 */
public static boolean  _isexclusiveor(anywheresoftware.b4a.BA ba,boolean _a,boolean _b) throws Exception{
return (_a && anywheresoftware.b4a.keywords.Common.Not(_b)) || (anywheresoftware.b4a.keywords.Common.Not(_a) && _b);
}
}
