// Stand-in for the Cocos2d-x engine's GL view. There is no renderer here, so pause and resume
// do not reach GLSurfaceView, whose own pause and resume need one.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private Cocos2dxEditText mTextField;

	public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextField(Cocos2dxEditText textField) {
		mTextField = textField;
	}

	public Cocos2dxEditText getTextField() {
		return mTextField;
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}
}
