package CyraRio.ch10.ElectricFieldLines_pkg;

/**
 * This class has no fields or methods, so it adds no behaviour.
 */
class ElectricFieldLines$1
{
}
