package com.norrotra.humanremotecontrol;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
