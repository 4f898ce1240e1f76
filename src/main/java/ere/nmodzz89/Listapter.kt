package ere.nmodzz89

/**
 * Passed as the last argument of every bind in ItemAdapter.
 */
const val fragen1 =0
const val tip2 = 1
