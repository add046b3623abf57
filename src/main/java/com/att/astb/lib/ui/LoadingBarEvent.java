package com.att.astb.lib.ui;

public class LoadingBarEvent {
}
