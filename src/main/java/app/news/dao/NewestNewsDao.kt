package app.news.dao

/**
 * DAO of the newest_news table. NewsDb_Impl names it among its DAO classes; no code reads that
 * table through it.
 */
interface NewestNewsDao
