package ere.nmodzz89.semechki

/**
 * Top-level constant, so any file in this package can use it.
 */
const val ti = "TYPE"
