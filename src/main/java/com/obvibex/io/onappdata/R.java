package com.obvibex.io.onappdata;

public final class R {

	private R() {
	}
}
