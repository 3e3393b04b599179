package com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a
{
    @Override
    public void a(GlideBuilder builder)
    {
        // Asks Glide to decode into full 32-bit ARGB_8888, giving better color quality in exchange
        // for more memory per bitmap.
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
