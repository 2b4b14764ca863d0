package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity: like the engine, onCreate asks the
 * subclass for its GL view and shows it as the content, inside a full-screen FrameLayout.
 * The engine's renderer and native side are not part of this stand-in.
 */
public abstract class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout frameLayout = new FrameLayout(this);
		frameLayout.addView(onCreateGLSurfaceView(), new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(frameLayout);
	}

	/** 由子类创建游戏的 GL 视图 */
	public abstract Cocos2dxGLSurfaceView onCreateGLSurfaceView();
}
