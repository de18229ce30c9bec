package app.dialog;

import java.util.List;

import pager.MainPagerAdapter;

public final class CategoryPagerAdapter extends MainPagerAdapter {
    public final List<String> categories;

    public CategoryPagerAdapter(CategoryPagerFragment fragment, List<String> categories) {
        super(fragment);
        this.categories = categories;
    }

    @Override
    public final int getItemCount() {
        // One page per category name. The list is kept by reference, so changes to it change the
        // page count.
        return categories.size();
    }
}
