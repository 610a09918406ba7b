// Stand-in for Universal Image Loader's DisplayImageOptions: the display settings of an image
// load, made by its Builder and only kept (nothing here loads images).
package com.nostra13.universalimageloader.core;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class DisplayImageOptions {

	private final int imageForEmptyUri;
	private final boolean cacheOnDisc;
	private final ImageScaleType imageScaleType;

	private DisplayImageOptions(Builder builder) {
		imageForEmptyUri = builder.imageForEmptyUri;
		cacheOnDisc = builder.cacheOnDisc;
		imageScaleType = builder.imageScaleType;
	}

	public static class Builder {
		private int imageForEmptyUri = 0;
		private boolean cacheOnDisc = false;
		/**
		 * Null until set, where the library's Builder starts at IN_SAMPLE_POWER_OF_2.
		 */
		private ImageScaleType imageScaleType = null;

		public Builder showImageForEmptyUri(int imageRes) {
			imageForEmptyUri = imageRes;
			return this;
		}

		public Builder cacheOnDisc() {
			cacheOnDisc = true;
			return this;
		}

		public Builder imageScaleType(ImageScaleType type) {
			imageScaleType = type;
			return this;
		}

		public DisplayImageOptions build() {
			return new DisplayImageOptions(this);
		}
	}
}
