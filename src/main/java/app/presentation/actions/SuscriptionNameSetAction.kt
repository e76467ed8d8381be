/*
 * Posts the loaded name as the title, using postValue so it works from the io thread.
 */
package app.presentation.actions

class SuscriptionNameSetAction(
    val parent: SuscriptionLoadAction
) : (String) -> Unit {

    override fun invoke(name: String) {
        parent.viewModel.apply {
            title.postValue(name)
        }
    }

}
