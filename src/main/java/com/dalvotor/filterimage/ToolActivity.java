package com.dalvotor.filterimage;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.b_2;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.galleto.thien.paint.R;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.filter.BitmapSaveTask;
import app.filter.ProgressChangeListener;
import app.filter.ToolClickListener;
import app.filter.FilterAdjusterHolder;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import tools.FilterUtils;

/**
 * Developer tool (nothing in the app opens it): renders each filter of the list on the sample image
 * and saves a PNG of each, <filter name>.png in the external cache. Next walks the whole list, Start
 * renders and saves the current filter again, Save saves the last one shown.
 */
public class ToolActivity extends AppCompatActivity {
    public b_2 binding;
    public FilterAdjusterHolder cacheManager;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int currentIndex;
    public int filterCount;
    private SeekBar seekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.tool_activity, null);
        binding = new b_2(root, root.findViewById(R.id.gpuImageView), root.findViewById(R.id.toolProgress),
                root.findViewById(R.id.toolFilterName));
        setContentView(root);
        filterCount = getFilterData().names.size();
        seekBar = root.findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new ProgressChangeListener(this, 1));
        root.findViewById(R.id.toolStart).setOnClickListener(new ToolClickListener(this, 0));
        root.findViewById(R.id.toolNext).setOnClickListener(new ToolClickListener(this, 1));
        root.findViewById(R.id.toolSave).setOnClickListener(new ToolClickListener(this, 2));
        ((GPUImageView) binding.b).setImage(BitmapFactory.decodeResource(getResources(), R.drawable.tomato_sample));
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        executor.shutdownNow();
        super.onDestroy();
    }

    public FilterUtils.FilterData getFilterData() {
        return FilterUtils.loadFilterData();
    }

    /** The file the sample of filter index is saved to. */
    public String getSamplePath(int index) {
        return new File(getExternalCacheDir(), getFilterData().names.get(index) + ".png").getPath();
    }

    /**
     * Shows the filter at the seek bar's strength. With save, its sample is saved once it has had
     * time to render (2 s), and then the next filter follows.
     */
    public void showFilter(GPUImageFilter filter, boolean save) {
        GPUImageView view = (GPUImageView) binding.b;
        view.setFilter(filter);
        cacheManager = new FilterAdjusterHolder(filter);
        if (cacheManager.adjuster != null) {
            cacheManager.adjuster.applyProgress(seekBar.getProgress());
        }
        view.requestRender();
        if (save) {
            Runnable next = () -> new ToolClickListener(this, 1).onClick(null);
            handler.postDelayed(new BitmapSaveTask(this, getSamplePath(currentIndex), next, 0), 2000L);
        }
    }
}
