// Stand-in for Universal Image Loader's ImageScaleType: how a loaded image is scaled down.
package com.nostra13.universalimageloader.core.assist;

public enum ImageScaleType {
	EXACT
}
