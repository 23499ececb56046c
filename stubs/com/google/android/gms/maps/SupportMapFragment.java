// Stand-in for the Google Maps SDK for Android (play-services-maps), SupportMapFragment: a Fragment (usable as
// <fragment android:name="com.google.android.gms.maps.SupportMapFragment">) with an empty view; getMapAsync calls
// back, posted to the main thread once the fragment's view exists, with the fragment's one GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : pending) {
            post(callback);
        }
        pending.clear();
    }

    /**
     * No main-thread check here; the library throws when called off it.
     */
    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
        if (getView() != null) {
            post(callback);
        } else {
            pending.add(callback);
        }
    }

    private void post(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
