package com.peltara.commonplatform;

import android.app.Application;

public interface AndroidComponent {
    Application application();
}
