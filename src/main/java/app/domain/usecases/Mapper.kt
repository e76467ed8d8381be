/*
 * Contract turning input P into result R, shared by the use-case mappers.
 */
package app.domain.usecases

interface Mapper<P, R> {
  fun apply(data: P): R
}
