/*
 * Splits a list into consecutive pages of fixed size: build walks the list once and opens a fresh
 * page whenever the running count reaches the page size, and getPage then reads pages by
 * zero-based index. No pages exist until build runs, and a new page size or changed list contents
 * take effect only on the next build.
 */
package net.brarivio.secon.obj;

import java.util.ArrayList;
import java.util.List;

public class PageBuilder<T> {

    private List<T> rawList;

    private List<List<T>> pages = new ArrayList<>();

    private int entrysPerPage = 10;

    public PageBuilder(List<T> list) {
        rawList = list;
    }

    public PageBuilder(List<T> list, int entryPerPage) {
        rawList = list;
        entrysPerPage = entryPerPage;
    }

    public void build() {
        pages.clear();

        int i = 0;
        int listCounter = 0;
        List<T> currentList = null;
        for (T element : rawList) {

            // current page is full, start a new one
            if (i >= entrysPerPage) {
                i = 0;
            }

            // With 25 entries and 10 per page this gives pages of 10, 10 and 5; an empty list
            // gives no pages, and a size of zero or less puts each element on its own page.
            if (i == 0) {
                pages.add(new ArrayList<T>());
                currentList = pages.get(listCounter);
                listCounter++;
            }

            currentList.add(element);
            i++;
        }
    }

    public int getEntrysPerPage() {
        return entrysPerPage;
    }

    public List<T> getPage(int nr) {
        // Returns null past the last page, which is every index before build has run.
        if (nr >= size()) return null;
        return pages.get(nr);
    }

    public List<T> getRawList() {
        return rawList;
    }

    public void setEntrysPerPage(int entrys) {
        entrysPerPage = entrys;
    }

    public int size() {
        return pages.size();
    }
}
