package com.calbevex.aboutyou;

public final class R {
    private R() {
    }
}
