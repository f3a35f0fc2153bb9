package com.mt.quickclick.shortcutmaker;

/**
 * One row of a shortcut list: the task's icon, its title and, on the main screen, its press count.
 */
public class RowItem {
    private int imageId;
    private String title;
    private int count;

    public RowItem(int imageId, String title) {
        this.imageId = imageId;
        this.title = title;
    }

    public int getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
