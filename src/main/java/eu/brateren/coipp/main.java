package eu.brateren.coipp;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.Timer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends android.app.Activity implements B4AActivity{
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
	    ArrayList<B4AMenuItem> menuItems;
	    public static final boolean fullScreen = true;
	    public static final boolean includeTitle = false;
        public static WeakReference<Activity> previousOne;
        
public static Timer _capturetimer = null;
public static int _scratchValue = 0;
public static int _predcasen_konec = 0;
public static int _izbran_printer = 0;
public static int _max_sir = 0;
public static int _max_vis = 0;
public anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager _preferences = null;
public xvs.ACL.ACL _camera = null;
public anywheresoftware.b4a.phone.Phone _phne = null;
public anywheresoftware.b4a.phone.Phone.PhoneWakeState _ph = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _i2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _l1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _firma1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _firma2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _firma3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _firma4 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _list1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _p3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _l2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _l3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _l4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pcam = null;
public anywheresoftware.b4a.objects.LabelWrapper _cenacb = null;
public anywheresoftware.b4a.objects.LabelWrapper _cenacol = null;
public anywheresoftware.b4a.objects.LabelWrapper _lcb1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lcb2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lcol1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lcol2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _b1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _b2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _b3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _b4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _b0 = null;
public eu.brateren.coipp.seznam_tiskalnikov _seznam_tiskalnikov = null;

private static class WaitForLayout implements Runnable {
    public void run() {
        // Stops polling once the layout is handled or no instance is current.
        if (afterFirstLayout)
	        return;
        if (mostCurrent == null)
	        return;
	        
		if (mostCurrent.layout.getWidth() == 0) {
			// Polls every 5 ms until the layout has been measured; nothing that needs view sizes
			// may run before then.
			BA.handler.postDelayed(this, 5);
		} else {
			// Pin the layout to its measured size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}
@Override
 public void onCreate(android.os.Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
        // The process-wide BA and device scale are set up once per process. Later creations
        // instead finish a leftover instance kept in previousOne.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "eu.brateren.coipp", "eu.brateren.coipp.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
		
        // requestFeature must come before setContentView, or Android throws.
        if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		mostCurrent = this;
        // No activity BA exists until the first layout pass, so the shared reference is cleared
        // meanwhile.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
	    BA.handler.postDelayed(wl, 5);

	}
	
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while waiting for layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "eu.brateren.coipp", "eu.brateren.coipp.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "eu.brateren.coipp.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must exist before activity_create is raised, since the handler uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may have finished or replaced this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        // Resume is raised here because onResume skipped it while activityBA was still null.
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Reflection keeps the call working on platform versions that lack the method.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
				
			}
		}
	}
    @Override
    public void addMenuItem(B4AMenuItem item) {
    	if (menuItems == null)
    		menuItems = new ArrayList<B4AMenuItem>();
    	menuItems.add(item);
    }
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Returning false shows no menu when no items were added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Lower-cased with BA.cul so the event matches the handler name.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
@Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
 private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	@Override
	public boolean onMenuItemClick(android.view.MenuItem item) {
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
    public static Class<?> getObject() {
		return main.class;
	}
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Lookup is done once and cached for later key events.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
    			// On API 18+ Back is consumed at once and the handler runs from the message queue.
    			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
    				android.os.Build.VERSION.SDK_INT >= 18) {
    					HandleKeyDelayed hk = new HandleKeyDelayed();
    					hk.kc = keyCode;
    					BA.handler.post(hk);
    					return true;
    				}
    				else {
    					boolean res = new HandleKeyDelayed().runDirectly(keyCode);
    					if (res)
    						return true;
    				}
    			}
		return super.onKeyDown(keyCode, event);			
	}
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. False on Back finishes the activity; other
			// keys go to the default handling.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
						
		}
    	
    }
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null or true result consumes the key.
			if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);			
	}

	@Override
	public void onNewIntent(android.content.Intent intent) {
		// Keeps getIntent returning the latest intent.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null if the first layout never completed, so there is nothing to pause.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Kept only when the system, not the user, paused it, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override 
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Resume is posted, and runs only if this instance is still current then.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips if another instance became current or this one was collected.
			if (mostCurrent != null && mostCurrent == activity.get()) {
				processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
			    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
       }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public static boolean isAnyActivityVisible() {
    boolean vis = false;
// True only between this activity's resume and pause.
vis = vis | (main.mostCurrent != null);
return vis;}
 anywheresoftware.b4a.objects.ActivityWrapper _activity = null;

public static void initializeProcessGlobals() {
             // The flag is set before the calls, so a failing initializer is not retried. Checked
             // exceptions are wrapped because the method declares none.
             if (main.processGlobalsRun == false) {
	    		    main.processGlobalsRun = true;
				try {
		                eu.brateren.coipp.main._process_globals();
eu.brateren.coipp.seznam_tiskalnikov._process_globals();
} catch (Exception e) {
			throw new RuntimeException(e);
		}
            }
        }
public static String  _activity_create(boolean _firsttime) throws Exception{
// Set to 1 for the whole of setup so activity_keypress ignores keys until the flag is cleared at
// the end.
_predcasen_konec = (int) (1);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Wait...");
mostCurrent._seznam_tiskalnikov._napolni_podatke_o_printerjih(mostCurrent.activityBA);
mostCurrent._activity.LoadLayout("a1",mostCurrent.activityBA);
_ekran_sestavi();
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._phne.SetScreenBrightness(processBA,(float) (-1));
mostCurrent._ph.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
// Ticks every 100 ms into _t1_tick, but only once enabled.
_capturetimer.Initialize(processBA,"t1",(long) (100));
_napolni_seznam("Canon");
mostCurrent._firma1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (100),(int) (0)));
mostCurrent._firma1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// the stored printer index; an empty preference reads as 0
_scratchValue = (int) (Double.parseDouble("0"+mostCurrent._preferences.GetString("COIPP_printer")));
_izbran_printer = (int) (_scratchValue*1);
if (_izbran_printer>0) { 
mostCurrent._l3.setText((Object)(mostCurrent._seznam_tiskalnikov._p_f[_izbran_printer]+" "+mostCurrent._seznam_tiskalnikov._p_t[_izbran_printer]));
mostCurrent._p3.setVisible(anywheresoftware.b4a.keywords.Common.True);
_capturetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._p2.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
_predcasen_konec = (int) (0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
int _zatrditev = 0;
// While activity_create is still setting up, every key is swallowed without action.
if (_predcasen_konec==0) { 
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// Back from the printer list returns to the camera panel only if a printer is already chosen;
// otherwise it asks to close.
if (mostCurrent._p2.getVisible()==anywheresoftware.b4a.keywords.Common.True && _izbran_printer>0) { 
mostCurrent._p2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._p3.setVisible(anywheresoftware.b4a.keywords.Common.True);
_capturetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_zatrditev = anywheresoftware.b4a.keywords.Common.Msgbox2("Do you want to close app?","Cost of Ink Per Page","Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_zatrditev==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
try {
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Image.jpg");
 } 
       catch (Exception e) {
			// A failed delete is recorded and ignored so the app still finishes.
			processBA.setLastException(e);};
mostCurrent._activity.Finish();
 };
 };
 };
 };
// Always reports the key as handled, so Back never reaches the default finish. The app closes only
// through the confirmation dialog.
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._camera.StopPreview();
mostCurrent._camera.Release();
return "";
}
public static String  _activity_resume() throws Exception{
// The camera is released on every pause, so it is opened again on each resume; its events arrive
// as Camera1_*.
mostCurrent._camera.Initialize(mostCurrent.activityBA,mostCurrent._pcam.getObject(),"Camera1");
return "";
}
public static String  _calculateinkcoverage() throws Exception{
int _i1 = 0;
int _i2 = 0;
 int _c_per = 0;
 int _y_per = 0;
 int _m_per = 0;
 int _k_per = 0;
 int _c = 0;
 int _y = 0;
 int _m = 0;
 int _k = 0;
 int _cena_col = 0;
 int _cena_cb = 0;
 anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bgbitmap = null;
int _color = 0;
int _r = 0;
int _g = 0;
int _b = 0;
int _temp = 0;
// Only indices above 0 are priced; index 0 leaves the labels untouched.
if (_izbran_printer*1>0) { 
_bgbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bgbitmap = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Image.jpg");
// the image is sampled on a 10 pixel grid
_max_sir = (int) (anywheresoftware.b4a.keywords.Common.Floor((_bgbitmap.getWidth()-1)/(double)10));
_max_vis = (int) (anywheresoftware.b4a.keywords.Common.Floor((_bgbitmap.getHeight()-1)/(double)10));
{
final int stepX = 1;
final int limitX = _max_sir;
for (_i1 = (int) (1); (stepX > 0 && _i1 <= limitX) || (stepX < 0 && _i1 >= limitX); _i1 = ((int)(0 + _i1 + stepX)) ) {
{
final int stepY = 1;
final int limitY = _max_vis;
for (_i2 = (int) (1); (stepY > 0 && _i2 <= limitY) || (stepY < 0 && _i2 >= limitY); _i2 = ((int)(0 + _i2 + stepY)) ) {
_color = _bgbitmap.GetPixel((int) (_i1*10),(int) (_i2*10));
_r = (int) (255-anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight((anywheresoftware.b4a.keywords.Common.Bit.And(_color,(int) (0xff0000))),(int) (16)));
_g = (int) (255-anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight((anywheresoftware.b4a.keywords.Common.Bit.And(_color,(int) (0xff00))),(int) (8)));
_b = (int) (255-anywheresoftware.b4a.keywords.Common.Bit.And(_color,(int) (0xff)));
// black takes two thirds of the smallest of the inverted channels
if (_g<_r) { 
_temp = _g;
 }else {
_temp = _r;
 };
if (_b<_temp) { 
_temp = _b;};
// Example: pixel (100,150,200) inverts to 155,105,55. The minimum is 55 and two thirds of it,
// floored, is 36, so c gains 119, m gains 69, y gains 19 and k gains 36.
_temp = (int) (anywheresoftware.b4a.keywords.Common.Floor(_temp*2/(double)3));
_c = (int) (_c+_r-_temp);
_m = (int) (_m+_g-_temp);
_y = (int) (_y+_b-_temp);
_k = (int) (_k+_temp);
 }
};
 }
};
// Each channel total is divided by its largest possible value, samples times 255, so 100 means
// every sample was fully saturated. The image must be at least 11 by 11 pixels, or the divisor is
// zero.
_c_per = (int) (anywheresoftware.b4a.keywords.Common.Floor((double)(_c*100)/(_max_sir*_max_vis*255)));
_m_per = (int) (anywheresoftware.b4a.keywords.Common.Floor((double)(_m*100)/(_max_sir*_max_vis*255)));
_y_per = (int) (anywheresoftware.b4a.keywords.Common.Floor((double)(_y*100)/(_max_sir*_max_vis*255)));
_k_per = (int) (anywheresoftware.b4a.keywords.Common.Floor((double)(_k*100)/(_max_sir*_max_vis*255)));
// Overall coverage counts black fully and the three colours at one sixth. For example c=30, m=20,
// y=10, k=15 gives 15 + 60/6 = 25, and the result is capped at 92.
_scratchValue = (int) ((_k_per+(_c_per+_m_per+_y_per)/(double)6));
if (_scratchValue>92) { 
_scratchValue = (int) (92);};
mostCurrent._b0.setText((Object)(BA.NumberToString(_scratchValue)+"%"));
mostCurrent._b1.setText((Object)(BA.NumberToString(_c_per)+"%"));
mostCurrent._b2.setText((Object)(BA.NumberToString(_m_per)+"%"));
mostCurrent._b3.setText((Object)(BA.NumberToString(_y_per)+"%"));
mostCurrent._b4.setText((Object)(BA.NumberToString(_k_per)+"%"));
// price of a colour page
_cena_col = (int) (anywheresoftware.b4a.keywords.Common.Floor(_c_per/(double)5*mostCurrent._seznam_tiskalnikov._p_cb[_izbran_printer]+_m_per/(double)5*mostCurrent._seznam_tiskalnikov._p_cb[_izbran_printer]+_y_per/(double)5*mostCurrent._seznam_tiskalnikov._p_cb[_izbran_printer]+_k_per/(double)5*mostCurrent._seznam_tiskalnikov._p_ck[_izbran_printer]))+1;
// The cap at 199 comes before the floor check, so a p_cb above 198 still yields p_cb+1.
if (_cena_col>199) { 
_cena_col = (int) (199);};
if (_cena_col<mostCurrent._seznam_tiskalnikov._p_cb[_izbran_printer]) { 
_cena_col = (int) (mostCurrent._seznam_tiskalnikov._p_cb[_izbran_printer]+1);};
// price of a black and white page
_cena_cb = (int) (anywheresoftware.b4a.keywords.Common.Floor((_k_per+(_c_per+_m_per+_y_per)/(double)3)/(double)5*mostCurrent._seznam_tiskalnikov._p_ck[_izbran_printer]))+1;
if (_cena_cb>199) { 
_cena_cb = (int) (199);};
if (_cena_cb<mostCurrent._seznam_tiskalnikov._p_ck[_izbran_printer]) { 
_cena_cb = (int) (mostCurrent._seznam_tiskalnikov._p_ck[_izbran_printer]+1);};
mostCurrent._cenacb.setText((Object)(_cena_cb));
mostCurrent._cenacol.setText((Object)(_cena_col));
return "";
 };
return "";
}
public static String  _camera1_previewtaken(byte[] _data) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Overwrites Image.jpg (no append); _calculateinkcoverage reads the same file back.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Image.jpg",anywheresoftware.b4a.keywords.Common.False);
_out.WriteBytes(_data,(int) (0),_data.length);
_out.Close();
_calculateinkcoverage();
return "";
}
public static String  _camera1_ready(boolean _success) throws Exception{
// Preview is started only when the camera opened.
if (_success) { 
mostCurrent._camera.OriPortrait();
mostCurrent._camera.StartPreview();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Cannot open camera.",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _ekran_sestavi() throws Exception{
int _sir = 0;
int _vis = 0;
anywheresoftware.b4a.objects.LabelWrapper _lop = null;
mostCurrent._i2.SetLayout((int) ((mostCurrent._activity.getWidth()-mostCurrent._i2.getWidth())/(double)2),mostCurrent._i2.getTop(),mostCurrent._i2.getWidth(),mostCurrent._i2.getHeight());
// Panels start below i2 with a gap equal to i2's top margin.
_scratchValue = (int) (mostCurrent._i2.getTop()*2+mostCurrent._i2.getHeight());
mostCurrent._p2.SetLayout((int) (0),_scratchValue,mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-_scratchValue));
mostCurrent._l1.SetLayout((int) (0),(int) (0),mostCurrent._p2.getWidth(),mostCurrent._l1.getHeight());
// The four maker tabs share the panel width minus 20 dip, each starting where the previous one
// ends.
mostCurrent._firma1.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._firma1.getTop(),(int) ((mostCurrent._p2.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))/(double)4),mostCurrent._firma1.getHeight());
mostCurrent._firma2.SetLayout((int) (mostCurrent._firma1.getLeft()+mostCurrent._firma1.getWidth()),mostCurrent._firma1.getTop(),(int) ((mostCurrent._p2.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))/(double)4),mostCurrent._firma1.getHeight());
mostCurrent._firma3.SetLayout((int) (mostCurrent._firma2.getLeft()+mostCurrent._firma2.getWidth()),mostCurrent._firma1.getTop(),(int) ((mostCurrent._p2.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))/(double)4),mostCurrent._firma1.getHeight());
mostCurrent._firma4.SetLayout((int) (mostCurrent._firma3.getLeft()+mostCurrent._firma3.getWidth()),mostCurrent._firma1.getTop(),(int) ((mostCurrent._p2.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))/(double)4),mostCurrent._firma1.getHeight());
mostCurrent._list1.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._list1.getTop(),(int) (mostCurrent._p2.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (mostCurrent._p2.getHeight()-mostCurrent._list1.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._list1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lop = new anywheresoftware.b4a.objects.LabelWrapper();
_lop = mostCurrent._list1.getSingleLineLayout().Label;
_lop.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._l1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._p3.SetLayout((int) (0),_scratchValue,mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-_scratchValue));
mostCurrent._l4.SetLayout((int) (0),(int) (0),mostCurrent._p3.getWidth(),mostCurrent._l4.getHeight());
mostCurrent._l3.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._p3.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-mostCurrent._l3.getHeight()),(int) (mostCurrent._p3.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),mostCurrent._l3.getHeight());
mostCurrent._l2.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._l3.getTop()-mostCurrent._l2.getHeight()),mostCurrent._l3.getWidth(),mostCurrent._l2.getHeight());
// camera preview keeps a 3:4 aspect ratio in the space left between the side labels
_sir = (int) (mostCurrent._p3.getWidth()-mostCurrent._lcb1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-mostCurrent._lcol1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// Height is 4/3 of the width. If that overflows the gap between l4 and l2, height takes the gap
// and width is recomputed, e.g. 300 wide wants 400; with a 360 gap it becomes 270 by 360.
_vis = (int) (_sir*4/(double)3);
_scratchValue = (int) (mostCurrent._l2.getTop()-mostCurrent._l4.getHeight()-mostCurrent._l4.getTop());
if (_vis>_scratchValue) { 
_vis = _scratchValue;
_sir = (int) (_vis*3/(double)4);
 };
_scratchValue = (int) ((mostCurrent._p3.getWidth()-_sir)/(double)2);
// Centred horizontally in p3 and vertically in the gap between l4 and l2.
mostCurrent._pcam.SetLayout(_scratchValue,(int) (mostCurrent._l4.getTop()+mostCurrent._l4.getHeight()+(mostCurrent._l2.getTop()-mostCurrent._l4.getTop()-mostCurrent._l4.getHeight()-_vis)/(double)2),_sir,_vis);
// The black-and-white price label's bottom edge sits at the preview's vertical middle, with lcb1
// above and lcb2 below. The right side mirrors this.
mostCurrent._cenacb.SetLayout((int) (0),(int) (mostCurrent._pcam.getTop()+mostCurrent._pcam.getHeight()/(double)2-mostCurrent._cenacb.getHeight()),mostCurrent._cenacb.getWidth(),mostCurrent._cenacb.getHeight());
mostCurrent._lcb1.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._cenacb.getTop()-mostCurrent._lcb1.getHeight()),mostCurrent._lcb1.getWidth(),mostCurrent._lcb1.getHeight());
mostCurrent._lcb2.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._cenacb.getTop()+mostCurrent._cenacb.getHeight()),mostCurrent._lcb1.getWidth(),mostCurrent._lcb1.getHeight());
mostCurrent._b0.SetLayout(mostCurrent._lcb1.getLeft(),(int) (mostCurrent._lcb2.getTop()+mostCurrent._lcb2.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._lcb2.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
mostCurrent._cenacol.SetLayout((int) (mostCurrent._p3.getWidth()-mostCurrent._cenacol.getWidth()),mostCurrent._cenacb.getTop(),mostCurrent._cenacol.getWidth(),mostCurrent._cenacol.getHeight());
mostCurrent._lcol1.SetLayout((int) (mostCurrent._p3.getWidth()-mostCurrent._lcol1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._lcb1.getTop(),mostCurrent._lcol1.getWidth(),mostCurrent._lcol1.getHeight());
mostCurrent._lcol2.SetLayout(mostCurrent._lcol1.getLeft(),mostCurrent._lcb2.getTop(),mostCurrent._lcol2.getWidth(),mostCurrent._lcol2.getHeight());
mostCurrent._b1.SetLayout(mostCurrent._lcol2.getLeft(),(int) (mostCurrent._lcol2.getTop()+mostCurrent._lcol2.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._lcol2.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
mostCurrent._b2.SetLayout(mostCurrent._lcol2.getLeft(),(int) (mostCurrent._b1.getTop()+mostCurrent._b1.getHeight()),mostCurrent._lcol2.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
mostCurrent._b3.SetLayout(mostCurrent._lcol2.getLeft(),(int) (mostCurrent._b2.getTop()+mostCurrent._b2.getHeight()),mostCurrent._lcol2.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
mostCurrent._b4.SetLayout(mostCurrent._lcol2.getLeft(),(int) (mostCurrent._b3.getTop()+mostCurrent._b3.getHeight()),mostCurrent._lcol2.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
return "";
}
public static String  _firma1_click() throws Exception{
// _napolni_seznam resets every tab, so the highlight must follow it.
_napolni_seznam("Canon");
mostCurrent._firma1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (100),(int) (0)));
mostCurrent._firma1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
public static String  _firma2_click() throws Exception{
_napolni_seznam("Epson");
mostCurrent._firma2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (100),(int) (0)));
mostCurrent._firma2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
public static String  _firma3_click() throws Exception{
_napolni_seznam("HP");
mostCurrent._firma3.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (100),(int) (0)));
mostCurrent._firma3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
public static String  _firma4_click() throws Exception{
_napolni_seznam("Lexmark");
mostCurrent._firma4.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (100),(int) (0)));
mostCurrent._firma4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
public static String  _globals() throws Exception{
mostCurrent._ph = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
mostCurrent._phne = new anywheresoftware.b4a.phone.Phone();
_scratchValue = (int) (0);
_predcasen_konec = (int) (0);
mostCurrent._preferences = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager();
_izbran_printer = (int) (0);
// -1 marks no printer chosen until activity_create reads the stored one.
_izbran_printer = (int) (-1);
mostCurrent._camera = new xvs.ACL.ACL();
_max_sir = (int) (0);
_max_vis = (int) (0);
mostCurrent._i2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._p2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._l1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._firma1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._firma2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._firma3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._firma4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._list1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._p3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._l2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pcam = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cenacb = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cenacol = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lcb1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lcb2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lcol1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lcol2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._b1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._b2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._b3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._b4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._b0 = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _l3_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lpom = null;
mostCurrent._p3.setVisible(anywheresoftware.b4a.keywords.Common.False);
_napolni_seznam(mostCurrent._seznam_tiskalnikov._p_f[_izbran_printer]);
_lpom = new anywheresoftware.b4a.objects.LabelWrapper();
// Highlight the tab that matches the selected printer's maker. This runs after _napolni_seznam,
// which resets all four tabs to white.
if (mostCurrent._seznam_tiskalnikov._p_f[_izbran_printer].equals("Canon")) { 
_lpom = mostCurrent._firma1;};
if (mostCurrent._seznam_tiskalnikov._p_f[_izbran_printer].equals("Epson")) { 
_lpom = mostCurrent._firma2;};
if (mostCurrent._seznam_tiskalnikov._p_f[_izbran_printer].equals("HP")) { 
_lpom = mostCurrent._firma3;};
if (mostCurrent._seznam_tiskalnikov._p_f[_izbran_printer].equals("Lexmark")) { 
_lpom = mostCurrent._firma4;};
_lpom.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (100),(int) (0)));
_lpom.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Stops capturing while the picker is shown; the timer is enabled again when a printer is chosen.
_capturetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._p2.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _list1_itemclick(int _position,Object _value) throws Exception{
// The item value is the table index given to AddSingleLine2 in _napolni_seznam, not the list
// position.
_izbran_printer = (int) (BA.ObjectToNumber(_value)*1.0);
// Stored as text; activity_create reads it back with a leading "0", so "12" parses as 12.
mostCurrent._preferences.SetString("COIPP_printer",BA.NumberToString(_izbran_printer));
mostCurrent._l3.setText((Object)(mostCurrent._seznam_tiskalnikov._p_f[_izbran_printer]+" "+mostCurrent._seznam_tiskalnikov._p_t[_izbran_printer]));
mostCurrent._p2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._p3.setVisible(anywheresoftware.b4a.keywords.Common.True);
_capturetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Clears old prices, since they belong to the previous printer.
mostCurrent._cenacb.setText((Object)(""));
mostCurrent._cenacol.setText((Object)(""));
return "";
}
public static String  _process_globals() throws Exception{
_capturetimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _t1_tick() throws Exception{
mostCurrent._camera.getPictureOnCurrentFrame(_max_sir,_max_vis,(int) (100));
return "";
}
public static String  _napolni_seznam(String _firma) throws Exception{
int _vrstica = 0;
mostCurrent._firma1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._firma1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._firma2.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._firma2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._firma3.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._firma3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._firma4.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._firma4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
{
final int step = 1;
final int limit = (int) (mostCurrent._list1.getSize()-1);
_scratchValue = (int) (0) ;
// Removing index 0 once per item empties the list whatever its size. _scratchValue is reused as
// the counter, so nothing called inside may change it.
for (;_scratchValue <= limit ;_scratchValue = _scratchValue + step ) {
mostCurrent._list1.RemoveAt((int) (0));
 }
};
_vrstica = (int) (-1);
// list the printers of the chosen maker; an empty maker name ends the table
{
final int step = 1;
final int limit = (int) (999);
_scratchValue = (int) (1) ;
// Index 0 of the table is never listed. The scan stops at the first empty maker or after index
// 999.
for (;_scratchValue <= limit ;_scratchValue = _scratchValue + step ) {
// An empty maker name ends the table.
if (mostCurrent._seznam_tiskalnikov._p_f[_scratchValue].equals("")) { 
break;};
if (mostCurrent._seznam_tiskalnikov._p_f[_scratchValue].equals(_firma)) { 
mostCurrent._list1.AddSingleLine2(_firma+" "+mostCurrent._seznam_tiskalnikov._p_t[_scratchValue],_scratchValue);
// _vrstica holds the list row of the stored printer when it belongs to this maker, else -1.
if (_izbran_printer>-1) { 
if (_scratchValue==_izbran_printer) { 
_vrstica = (int) (mostCurrent._list1.getSize()-1);};
 };
 };
 }
};
if (_vrstica>-1) { 
mostCurrent._list1.SetSelection(_vrstica);
 };
return "";
}
}
