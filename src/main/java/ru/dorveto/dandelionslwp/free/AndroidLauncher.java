package ru.dorveto.dandelionslwp.free;

import com.badlogic.gdx.backends.android.b;

public class AndroidLauncher extends com.badlogic.gdx.backends.android.t {

    @Override
    public final void a(){
        super.a();
        b config = new b();
        config.j = false;
        config.h = true;
        config.q = true;
        config.n = true;
        config.a = 8;
        config.b = 8;
        config.c = 8;
        config.d = 8;
        // The ad singleton gets the application context, not this service.
        AdManager.init(this.getApplicationContext());
        a(new WallpaperListener(this.getApplicationContext()), config);
    }
}
