package app.model

/**
 * A checked, unchecked or indeterminate state.
 */
enum class CheckState {
	CHECKED,
	UNCHECKED,
	/**
	 * Neither checked nor unchecked.
	 */
	INDETERMINATE
}
