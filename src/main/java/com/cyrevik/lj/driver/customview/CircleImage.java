/*
 * Paints the bitmap given to setImage as a circle in the view's top-left square, scaling the
 * bitmap so its shorter side fills the view's shorter side.
 */
package com.cyrevik.lj.driver.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the bitmap given by setImage cropped to a circle.
 */
public class CircleImage extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap image;

	public CircleImage(Context context) {
		super(context);
	}

	public CircleImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until a bitmap is set and the view has a non-zero width and height.
		if (image == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		float size = Math.min(getWidth(), getHeight());
		// Example: a 200x100 view and a 400x300 bitmap give size 100 and scale 100/300, so the
		// bitmap's 300-pixel side shrinks to fit the 100-pixel circle.
		float scale = size / Math.min(image.getWidth(), image.getHeight());
		BitmapShader shader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		canvas.drawCircle(size / 2, size / 2, size / 2, paint);
	}
}
