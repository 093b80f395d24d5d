/*
 * SQL comparison fragments, each holding one ? placeholder; LIKE wraps the bound value in %,
 * giving a substring match.
 */
package app.common

enum class SqlOperator(val sql: String) {
    EQUAL(" = ? "),
    NOT_EQUAL(" != ? "),
    GREATER_THAN(" > ? "),
    GREATER_THAN_EQUAL(" >= ? "),
    LESS_THAN(" < ? "),
    LESS_THAN_EQUAL(" <= ? "),
    LIKE(" LIKE '%'||?||'%' ");
}
