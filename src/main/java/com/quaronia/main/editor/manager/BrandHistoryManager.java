/*
 * Keeps an in-memory history of brands, newest first, that mirrors a stored history. addBrand and
 * deleteBrand change the list at once and hand the matching save or delete to Worker.postWorker;
 * loadBrands later swaps in the stored list from a worker task. Every list change runs under the
 * instance lock, which the worker merge in loadBrands also takes. For add, delete and load, two
 * brands are the same entry when their names match ignoring case and their types are equal.
 */
package com.quaronia.main.editor.manager;

import androidx.annotation.WorkerThread;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.helpers.BrandHistoryHelper;
import com.quaronia.utils.Worker;

import java.util.ArrayList;
import java.util.List;

public class BrandHistoryManager {

    private static BrandHistoryManager instance = new BrandHistoryManager();
    private volatile List<Brand> brands = new ArrayList<>();

    private BrandHistoryManager() {
    }

    /**
     * Returns the first entry that isSameBrand matches, or null when find is null, the list is
     * null or empty, or nothing matches.
     */
    private static Brand findMatchingBrand(Brand find, List<Brand> list) {
        if (find != null && list != null && list.size() > 0) {
            for (Brand brand : list) {
                if (isSameBrand(find, brand)) {
                    return brand;
                }
            }
        }
        return null;
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes alter the history held here;
     * loadBrands later replaces this reference.
     */
    public synchronized List<Brand> getBrands() {
        if (this.brands == null) {
            this.brands = new ArrayList<>();
        }
        return this.brands;
    }

    public synchronized void deleteBrand(final Brand brand) {
        if (brand == null) {
            return;
        }
        Brand matchingBrand = findMatchingBrand(brand, this.brands);
        if (matchingBrand != null) {
            this.brands.remove(matchingBrand);
        }
        // The stored copy is deleted using the passed brand even when no in-memory entry matched.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                BrandHistoryHelper.deleteHistory(brand);
            }
        });
    }

    public synchronized void addBrand(final Brand brand) {
        if (brand == null) {
            return;
        }
        if (this.brands == null) {
            this.brands = new ArrayList<>();
        }
        // An entry with the same name (ignoring case) and type is removed first, so adding a brand
        // again moves it to the front instead of duplicating it.
        Brand matchingBrand = findMatchingBrand(brand, this.brands);
        if (matchingBrand != null) {
            this.brands.remove(matchingBrand);
        }

        Brand b = new Brand();
        b.type = brand.type;
        b.name = brand.name;
        b.desc = brand.desc;
        b.picNum = brand.picNum;
        b.sense = brand.sense;
        b.isPersonal = brand.isPersonal;
        b.subTitle = brand.subTitle;

        this.brands.add(0, b);

        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                BrandHistoryHelper.saveHistory(b);
            }
        });
    }

    public synchronized void updateBrand(Brand brand) {
        if (brand == null) {
            return;
        }
        if (brands == null) {
            brands = new ArrayList<>();
        }
        // Unlike isSameBrand, this matches on id, type and exact name, and puts the passed object
        // itself, not a copy, into every matching slot.
        for (int index = 0; index < brands.size(); index++) {
            if (brand.id == brands.get(index).id
                    && brand.type == brands.get(index).type
                    && brand.name.equals(brands.get(index).name)) {
                brands.set(index, brand);
            }
        }
    }

    private static boolean isSameBrand(Brand brand1, Brand brand2) {
        try {
            // A null name on brand1 throws inside the try and yields false; a null name on brand2
            // just makes equalsIgnoreCase false.
            return brand1 != null
                    && brand2 != null
                    && brand1.name.equalsIgnoreCase(brand2.name)
                    && brand1.type == brand2.type;
        } catch (Exception ignored) {
        }
        return false;
    }

    public static BrandHistoryManager getInstance() {
        return instance;
    }

    @WorkerThread
    public void loadBrands() {
        // Entries already in memory are stored too, so the loaded list supersedes them.
        final List<Brand> known = new ArrayList<>(getBrands());
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                // Replaces the whole list reference when the worker runs. Entries added after the
                // load was posted are newer than the stored ones and are kept at the top.
                List<Brand> loaded = BrandHistoryHelper.getAllBrands();
                List<Brand> merged = loaded == null ? new ArrayList<Brand>() : new ArrayList<>(loaded);
                synchronized (BrandHistoryManager.this) {
                    if (brands != null) {
                        // Walking from the end and inserting at index 0 keeps the newer entries in
                        // order: with brands [C, B, A] where only A was in the snapshot, merged
                        // becomes [C, B, loaded...], and any loaded entry matching C or B is
                        // dropped.
                        for (int i = brands.size() - 1; i >= 0; i--) {
                            Brand current = brands.get(i);
                            if (known.contains(current)) {
                                continue;
                            }
                            Brand stale = findMatchingBrand(current, merged);
                            if (stale != null) {
                                merged.remove(stale);
                            }
                            merged.add(0, current);
                        }
                    }
                    brands = merged;
                }
            }
        });
    }
}
