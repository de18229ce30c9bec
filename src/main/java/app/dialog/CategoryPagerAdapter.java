package app.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import app.model.Category;
import app.model.StickerData;

public final class CategoryPagerAdapter extends FragmentStateAdapter {
    public final List<Category> categories;

    public CategoryPagerAdapter(StickerDialogFragment fragment, List<Category> categories) {
        super(fragment);
        this.categories = categories;
    }

    @Override
    public final int getItemCount() {
        // One page per category. The list is kept by reference, so changes to it change the
        // page count.
        return categories.size();
    }

    /**
     * The page of a category: its id, its name and the titles of its sticker packs.
     */
    @Override
    public final Fragment createFragment(int position) {
        Category category = categories.get(position);
        ArrayList<String> packs = new ArrayList<>();
        for (Object item : category.items) {
            packs.add(((StickerData) item).title);
        }
        Bundle args = new Bundle();
        args.putInt("id", category.id);
        args.putString("name", category.name);
        args.putStringArrayList("items", packs);
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
