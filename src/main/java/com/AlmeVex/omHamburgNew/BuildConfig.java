package com.AlmeVex.omHamburgNew;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
