package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for AndEngine's RatioResolutionPolicy. Nothing is rendered, so the ratio is unused.
 */
public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
