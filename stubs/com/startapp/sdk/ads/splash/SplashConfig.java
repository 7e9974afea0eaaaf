package com.startapp.sdk.ads.splash;

/**
 * Stand-in for the ad SDK's splash settings: it keeps the values it is given.
 */
public final class SplashConfig {

	public enum Theme { DEEP_BLUE, SKY, ASHEN_SKY, BLAZE, GLOOMY, OCEAN }

	public enum Orientation { AUTO }

	public Theme theme;
	public String appName;
	public int logo;
	public Orientation orientation;

	public SplashConfig setTheme(Theme theme) {
		this.theme = theme;
		return this;
	}

	public SplashConfig setAppName(String appName) {
		this.appName = appName;
		return this;
	}

	public SplashConfig setLogo(int logo) {
		this.logo = logo;
		return this;
	}

	public SplashConfig setOrientation(Orientation orientation) {
		this.orientation = orientation;
		return this;
	}

}
