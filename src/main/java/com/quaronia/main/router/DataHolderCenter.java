package com.quaronia.main.router;

import java.util.List;

import db.DbQuery;

/**
 * In-memory hand-over of lists between a page that builds a link and the page the link opens: the
 * link carries only the key ("dataHolderKey"), the list stays in DbQuery under that key and type,
 * where the routes and pages the link opens read it.
 */
public class DataHolderCenter {

    public static <T> DataHolder<T> with(String key, Class<T> type) {
        return new DataHolder<>(DbQuery.of(key, type));
    }

    public static class DataHolder<T> {
        private final DbQuery<T> query;

        DataHolder(DbQuery<T> query) {
            this.query = query;
        }

        public void setData(List<T> data) {
            query.saveAll(data);
        }

        public List<T> getList() {
            return query.getList();
        }

        public void clear() {
            query.clear();
        }
    }
}
