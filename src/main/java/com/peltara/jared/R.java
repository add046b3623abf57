package com.peltara.jared;

public final class R {
	private R() {
	}
}
