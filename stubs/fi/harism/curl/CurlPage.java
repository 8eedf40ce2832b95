/*
 * Stand-in for harism's page-curl CurlPage, which no registry serves: holds the bitmaps of a
 * page's front and back for the CurlView stand-in.
 */
package fi.harism.curl;

import android.graphics.Bitmap;

public class CurlPage {
	public static final int SIDE_FRONT = 1;
	public static final int SIDE_BACK = 2;

	private Bitmap mTextureFront;
	private Bitmap mTextureBack;

	public void setTexture(Bitmap texture, int side) {
		if (side == SIDE_BACK) {
			mTextureBack = texture;
		} else {
			mTextureFront = texture;
		}
	}

	public Bitmap getTexture(int side) {
		return side == SIDE_BACK ? mTextureBack : mTextureFront;
	}
}
