/*
 * Hosts the cocos2d-x game. It loads the native library, builds the GL view and lays a full-screen
 * frame on top for web pages, then starts analytics, sharing, push and the payment SDK. Native
 * code reaches it through the static msInstance, which zbNativeHelper uses to run login, package
 * updates and exit, and results go back through zbNativeHelper's native methods. The local send
 * service is started in onCreate, onStop and exitGame and stopped in onStart. Version values are
 * written to the Cocos2dxPrefsFile preferences in onStart.
 */
package com.alsatro.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dataeye.DCAgent;
import com.garnorio.ccpay.CCPaySdk;
import com.garnorio.ccpay.login.LoginListener;
import com.garnorio.ccpay.pay.PayListener;
import com.garnorio.ccpay.pay.vo.PayResult;
import com.garnorio.ccpay.user.vo.LoginResult;
import com.alsatro.widgets.zbWebViewLayout;
import com.alsatro.zbNativeHelper;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.mobclickcpp.MobClickCppHelper;
import com.umeng.social.CCUMSocialController;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;
import java.io.FileOutputStream;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLocalStorage;

public class zbMainActivity extends Cocos2dxActivity{
	/**
	 * Set in onCreate just before doInit and never cleared here. It is null until the first
	 * onCreate runs, and getInstance, the SDK callbacks and zbNativeHelper all depend on it.
	 */
	public static zbMainActivity msInstance = null;	
	public static String Tag = "zbMainActivity";
	
	// 本地缓存接口
	public static Cocos2dxLocalStorage localDb = null;
	
	// web view
	public FrameLayout mWebLayout;
	public WebView mWebView;
	public LinearLayout mTopLayout;
	public ImageView mImageView;
	public int mFrameWidth;
	public int mFrameHeight;
	/**
	 * Holds the layout from the latest openWebview call; removeWebView removes only this one.
	 */
	public zbWebViewLayout mWebviewLayout;
	
	/**
     * 提供给能方便获得Instance
     */
    public static zbMainActivity getInstance(){
    	return msInstance;
    }
    	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Keeps the display from sleeping while this window is shown, and is set before any view
        // is created.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,     
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            
	    // 加载so库
    	loadNativeLib();
    	
        // loadNativeLib has already run here, so the native library is loaded before the base
        // activity's setup starts.
        super.onCreate(savedInstanceState);
        
        // 网页层，盖在游戏画面之上
        mWebLayout = new FrameLayout(this);
        // Added after super.onCreate, so this frame sits above the GL view and anything added to
        // it covers the game.
        addContentView(mWebLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        
		// 数据统计
		DCAgent.setReportMode(1);
		
	    // Assigned before doInit because initPushSdk passes msInstance to the push SDK; assigning
	    // it later would hand that SDK null.
	    msInstance = this;
	    
	    doInit();

        // 开启服务
    	Intent intent = new Intent("com.alsatro.ACTION_ZBLocalSendService");        	
        intent.setPackage(getPackageName());
        // Started here, then stopped again in onStart, which the lifecycle runs next.
        this.startService(intent);
        
        // 默认
        zbNativeHelper.LoginResult(false, -1, "");
        
        // 调用sdk的初始化
        CCPaySdk.getInstance().init(this);     
    }
   
    /**
     * Factory the cocos2d-x base activity uses for its GL view.
     */
    public Cocos2dxGLSurfaceView onCreateGLSurfaceView() {
        return new LuaGLSurfaceView(this);
    }

    /**
     * Forwards both strings unchanged to the payment SDK, with msInstance as the activity.
     */
    public void onPay(String  merchandiseInfo, String gameOrderInfo)
    {
    	CCPaySdk.getInstance().pay(msInstance,  merchandiseInfo, gameOrderInfo, new PayListener() {
			@Override
			public void onComplete(PayResult result) {
			}
		});
    }
    
    public void onLogin()
    {
    	Log.d("CCPaySdk", "onLogin");
    	// Posts the SDK login to the UI thread, so callers on other threads can use this method.
    	runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				CCPaySdk.getInstance().login(zbMainActivity.msInstance, new LoginListener() {
					@Override
					public void onComplete(LoginResult result) {
						// Only a non-null, successful result reaches native code. A failed login
						// sends nothing, so the failed default reported in onCreate stands.
						if(result!=null && result.isSuccess)	
							zbNativeHelper.LoginResult(result.isSuccess, result.userId, result.displayName);
					}
				});
			}
		});
    }   
	
	/**
	 * Returns null unless the external storage state is MEDIA_MOUNTED.
	 */
	private String getSDCardPath(){  
	    String sdcardpath = null; // 记录结果值或者是为null.  
	    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))  
	        sdcardpath = Environment.getExternalStorageDirectory().toString();
	    return sdcardpath;  
	}  
	
	/**
	 * Builds <sdcard>/zbjoy/<nickname>.png; for example, nickname abc gives .../zbjoy/abc.png. It
	 * shows that path in a toast, then saves a capture of the whole decor view there.
	 */
	private void saveImage(String nickname){
		String filename = getSDCardPath()+"/zbjoy/"+nickname+".png";
        Toast.makeText(msInstance, "截图"+filename, Toast.LENGTH_SHORT).show();
		saveMyBitmap(getBitmapFromRootView(getWindow().getDecorView()),filename);
	}
	
	/**
	 * Builds a Bitmap from the view's drawing cache while caching is enabled, then turns caching
	 * off again.
	 */
	private static Bitmap getBitmapFromRootView(View v) {
	    // 设置是否可以进行绘图缓存
	    v.setDrawingCacheEnabled(true);

	    // 返回这个缓存视图
	    Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
	    // 清除视图的绘图缓存
	    v.setDrawingCacheEnabled(false);

	    return b;
	}
	
	private void saveMyBitmap(Bitmap bitmap, String filePath) {
	      File f = new File(filePath);
	      FileOutputStream fOut = null;
	      try {
	           if (!f.exists()) {
	                 // Parent directories are made before the file is created, because
	                 // createNewFile throws when they are missing.
	                 f.getParentFile().mkdirs();
	           }
	           if (!f.exists()) {
	                 f.createNewFile();
	           }
	           fOut = new FileOutputStream(f);
	          // With a null bitmap the file is still created and opened, so an empty file is left
	          // behind and no toast appears.
	          if (bitmap != null) {
	        	 bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
	        	 fOut.flush();
	        	 fOut.close();
	        	 Toast.makeText(msInstance, "账号密码已保存在sdcard/zbjoy", Toast.LENGTH_SHORT).show();
	          }
	      } catch (Exception e) {
	      } finally {
	           // Exceptions are swallowed. The finally block closes the stream again, which covers
	           // paths where an exception skipped the close above.
	           try {
	                if (fOut != null) {
	                     fOut.close();
	                }
	           } catch (Exception e) {
	           }
	      }
	}

    @Override  
    public void onResume() {  
        super.onResume();  

        // 数据统计
		DCAgent.onResume(this);
    }

    @Override  
    public void onPause() {
        super.onPause();
        DCAgent.onPause(this);
    }
    
    @Override
	protected void onStart() {
		super.onStart();

		// 停止服务
    	Intent intent = new Intent("com.alsatro.ACTION_ZBLocalSendService");        	
        intent.setPackage(getPackageName());
        // Stops the service while the activity is visible; onStop and exitGame start it again.
        this.stopService(intent);
        
        try
        {
            // 获取版本号
	        String ver = "20";
	        String name = "1.20";     
	        
	        // This is the same preferences file zbLocalReceiver reads. commit writes
	        // synchronously, so both values are stored before onStart returns; any failure is
	        // ignored.
	        SharedPreferences currentSharedPreferences = getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE); 
	        SharedPreferences.Editor editor = currentSharedPreferences.edit();
	        
	        editor.putString("zb_app_version", ver);
	        editor.putString("zb_app_versionname", name);  
	         
	        editor.commit();
        }
        catch(Exception e)
        {
        	
        }
	}
    
    @Override
    protected void onStop() {
    	// 开启服务
    	Intent intent = new Intent("com.alsatro.ACTION_ZBLocalSendService");        	
        intent.setPackage(getPackageName());
        // Started before super.onStop, so the service runs whenever the activity is no longer
        // visible.
        this.startService(intent);
        
    	super.onStop();
    }
 
    // 友盟回调
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/**使用SSO授权必须添加如下代码 */
    	
    	CCUMSocialController.onActivityResult(requestCode, resultCode, data);
		// The social controller gets the result first, then the base activity.
		super.onActivityResult(requestCode, resultCode, data);
	}
     
    private void doInit(){
		// 统计参数设置
		MobClickCppHelper.init(this);
		// 初始化友盟分享
		CCUMSocialController.initSocialSDK(this, "com.umeng.social.share");
		
		// umeng推送功能
    	initPushSdk();
    }
     
    /**
     * Kept as a field so the anonymous timer can cancel itself from onTick once a token appears.
     */
    CountDownTimer mCounter = null;
    private void initPushSdk(){    
    	PushAgent pushAgent = PushAgent.getInstance(msInstance);
		pushAgent.enable();
		
		PushAgent.getInstance(msInstance).onAppStart();
    
		String device_token = UmengRegistrar.getRegistrationId(msInstance);
	
		if (device_token == null ) {
		  // Polls for the device token about once a second for up to 10 seconds. A cancel in
		  // onTick means onFinish does not run.
		  mCounter = new CountDownTimer(10000, 1000) {
		
		     // 重写父类方法
		      public void onTick(long millisUntilFinished) {
		         String strDeviceToken = UmengRegistrar.getRegistrationId(msInstance);
		
		         if (strDeviceToken != null) {
		             Log.d("umeng sdk", "device token: " + strDeviceToken);
		             
		             // 取消倒计时
		             mCounter.cancel();
		         }
		      }
			
		     // Logs a timeout only when the full 10 seconds passed with no token.
		     public void onFinish() {
		    	 String strDeviceToken = UmengRegistrar.getRegistrationId(msInstance);
		
		         if (strDeviceToken == null) {
		        	 Log.d("umeng sdk", "get device token time out!");
		         }
		     }
		  }.start();
		}
		else
		{
		  Log.d("umeng sdk", "device token: " + device_token);
		}		  
    }   
    
    private void loadNativeLib(){
    	Log.d("nativeLib: ", "beigin load");    
    	// A library placed in the app's files directory under autopatch/res takes precedence over
    	// the packaged one.
    	File libFile = new File(getFilesDir().getAbsolutePath()+"/autopatch/res/libsgcraft.so");
    	Log.d("nativeLib: ", "path = "+libFile.getAbsolutePath());
        // if resource lib exist, load it first
        if(libFile.exists()){
        	Log.d("nativeLib: ", "file: exist");
        	// System.load needs the absolute path, while the fallback loadLibrary finds the
        	// packaged libsgcraft.so by its short name sgcraft.
        	System.load(libFile.getAbsolutePath()); 
        } else {
        	Log.d("nativeLib: ", "file: not exist");
        	System.loadLibrary("sgcraft");
        }
    }
    
    public void startPackageUpdate()
    {
    	// 设置是否只有在wifi下更新
    	UmengUpdateAgent.setUpdateOnlyWifi(false);
    	// 设置更新时强制弹回对话框
		UmengUpdateAgent.forceUpdate(this);
		
		// 不同版本，影响更新方式
		Log.d("name","ssssssssssssssssss");
		String upgrade_mode_config = "10f;11f;";
		// split drops the trailing empty string, giving {"10f", "11f"}.
		String[] upgrade_mode_array=upgrade_mode_config.split(";");
		// 获取版本号
        String versionName = "10";
		
		for(int i=0; i<upgrade_mode_array.length; ++i){
			// With versionName "10" the key is "10f", which matches the first entry, so both
			// listeners are installed and the loop stops. A version absent from the list installs
			// neither listener.
			if( upgrade_mode_array[i].equals(versionName+"f") )	{
			    UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			        @Override
			        public void onUpdateReturned(int updateStatus,UpdateResponse updateInfo) {
			            // A null response reports nothing to native code, whatever the status.
			            if (updateInfo != null) {
			                switch (updateStatus) {
			                // Status 0 reports nothing here; every other status tells native code
			                // that the upgrade step finished, with type 0.
			                case 0: // has update
			                    break;
			                case 1: // has no update
			                    Toast.makeText(msInstance, "当前是最新版本", Toast.LENGTH_SHORT)
			                            .show();
			                    zbNativeHelper.FinishPackageUpgrade(0);		                    
			                    break;
			                case 2: // none wifi
			                	zbNativeHelper.FinishPackageUpgrade(0);					    
			                    break;
			                case 3: // time out
			                	zbNativeHelper.FinishPackageUpgrade(0);
			                    break;
			                default:
			                	zbNativeHelper.FinishPackageUpgrade(0);
			                	
			                	break;
			                }
			            }
			        }
			    });
				
				UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {
					@Override
					public void onClick(int status) {
						// Statuses 5, 6 and 7 each report type 0 to native code; other statuses do
						// nothing.
						switch (status) {
			            case 5:
			            	Toast.makeText(msInstance, "\u540e\u53f0\u4e0b\u8f7d\u4e2d\ufffd?\ufffd\ufffd??.", Toast.LENGTH_SHORT).show();
			    			zbNativeHelper.FinishPackageUpgrade(0);				
			    			
			            	break;
			            case 6:
			            	zbNativeHelper.FinishPackageUpgrade(0);
							break;
			            case 7:
			            	zbNativeHelper.FinishPackageUpgrade(0);
			            	break;
			            }
					}
				});

				break;
			}
		}		
    }
    
    // 打开网页
    public void openWebview(String strUrl){
    	Log.d("open web view:", strUrl);
    	// View work is posted to the UI thread. Each call makes a new layout and replaces
    	// mWebviewLayout, so removeWebView can remove only the newest one.
    	runOnUiThread(new Runnable() {
		
    		@Override
			public void run() {
    			mWebviewLayout = new zbWebViewLayout(zbMainActivity.getInstance());

    			mWebLayout.addView(mWebviewLayout);
    			mWebviewLayout.mWebview.setBackgroundColor(Color.TRANSPARENT);
    			
    			mWebviewLayout.mWebview.getSettings().setJavaScriptEnabled(true);
    			mWebviewLayout.mWebview.getSettings().setSupportZoom(true);
    			mWebviewLayout.mWebview.getSettings().setBuiltInZoomControls(true);
    			
    			mWebviewLayout.mWebview.loadUrl(strUrl);
    			mWebviewLayout.mWebview.getSettings().setUseWideViewPort(true);
    			mWebviewLayout.mWebview.getSettings().setLoadWithOverviewMode(true);
    			
    			mWebviewLayout.mWebview.setWebViewClient(new WebViewClient() {
    				@Override
    				public boolean shouldOverrideUrlLoading(WebView view, String url) {
    				// Any URL containing tel: anywhere is not loaded; for example, tel:123 gives
    				// index 0. All other URLs load in this same view, and returning true stops the
    				// WebView's own handling of the original request.
    				if (url.indexOf("tel:") < 0) {
    					view.loadUrl(url);
    					}
    				return true;
    				}
    			});
    			// The layout's exit button closes the page through removeWebView.
    			mWebviewLayout.mExit.setOnClickListener(new View.OnClickListener() {
    	        @Override
    	        public void onClick(View v) {
    	        	removeWebView();
        			
    	        }
    	    });    	
    		}
    	});
    }
    
    /**
     * Expects openWebview to have stored a layout, and must run on the UI thread, as the exit
     * button listener does.
     */
    public void removeWebView(){
    	mWebLayout.removeView(mWebviewLayout);
		mWebviewLayout.destroyDrawingCache();
    }
    
    public void exitActivity() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("\u786e\u5b9a\u8981\u9000\u51fa\u6e38\u620f\u5417\uff1f");
        builder.setPositiveButton("确定",
                  new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        	exitGame();
                        }
                  });
       // A null listener makes the cancel button just dismiss the dialog.
       builder.setNegativeButton("取消", null);
       Dialog dialog = builder.create();
       dialog.show();
	 }
    
    public void exitGame(){
		// 结束统计
		DCAgent.onKillProcessOrExit();
		
		// 开启服务
    	Intent intent = new Intent("com.alsatro.ACTION_ZBLocalSendService");
    	intent.setPackage(getPackageName());
        // The service is started before System.exit ends the process, because after exit onStop
        // does not run to start it.
        startService(intent);
    
        System.exit(0);
    }
}
